package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.MyBillPresenter;

/**
 * @用途 我的账单接口
 */
public interface MyBillModal {
    // 获取我的账单详情
    void getAccountBillDetail(String accBillId, final MyBillPresenter response);

    // 获取我的账单列表
    void getAccountBillList(int pageNo, int pageSize, String orderTypeId, String requestDate, final MyBillPresenter response);

    // 获取业务订单类型列表
    void getOrderTypeList(String orderType, String src, final MyBillPresenter response);
}
