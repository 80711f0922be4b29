package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.MyIncomePresenter;

/**
 * @用途 我的收益接口
 */
public interface MyIncomeModal {

    // 收益记录列表
    void getAccountIncomeList(int pageNo, int pageSize, String orderTypeId, String requestDate, final MyIncomePresenter response);

    // 查询收益记录详情
    void getAccountIncomeDetail(String accBillId, final MyIncomePresenter response);
}
