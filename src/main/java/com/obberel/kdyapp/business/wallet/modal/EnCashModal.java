package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.EnCashPresenter;

/**
 * @用途 申请提现接口
 */
public interface EnCashModal {
    // 获取关联申请提现列表
    void getRelAccountList(String src, final EnCashPresenter response);

    // 申请提现
    void applyEncash(String accRelId, String encashAmt, String src, final EnCashPresenter response);
}
