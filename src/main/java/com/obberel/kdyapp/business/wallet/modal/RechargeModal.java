package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.RechargePresenter;

/**
 * @用途 充值接口
 */
public interface RechargeModal {
    // 获取充值金额列表
    void getRechargeAmountList(String src, final RechargePresenter response);
}
