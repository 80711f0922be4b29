package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.EnCashRecordPresenter;

/**
 * @用途 提现记录接口
 */
public interface EnCashRecordModal {
    // 获取提现记录列表
    void getAccountEncashList(String src, int pageNo, int pageSize, final EnCashRecordPresenter response);
}
