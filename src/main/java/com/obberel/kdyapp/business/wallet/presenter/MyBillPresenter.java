/*
 * Declares the bill screen's three queries: the paged bill list filtered by order type and date,
 * the order-type list, and one bill's detail. Each is answered through its own callback alongside
 * the BaseResponse lifecycle hooks.
 */
package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.business.wallet.http.bean.BillDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.BillListBean;
import com.obberel.kdyapp.business.wallet.http.bean.OrderTypeListBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 我的账单
 */

public interface MyBillPresenter extends BaseResponse {

    /**
     * 获取账单列表
     *
     * @param pageNo
     * @param pageSize
     * @param orderType
     * @param requestDate
     */
    void getAccountBillList(int pageNo, int pageSize, String orderType, String requestDate);

    /**
     * 账单数据处理结果返回
     *
     * @param response
     */
    void onGetAccountBillList(BillListBean response);

    /**
     * 获取订单类型列表
     */
    void getOrderTypeList();

    void onGetOrderTypeList(OrderTypeListBean orderTypeListBean);

    /**
     * 获取账单详情
     */
    void getAccountBillDetail(String accBillId);

    /**
     * Receives the detail for the accBillId given to getAccountBillDetail.
     */
    void onGetAccountBillDetail(BillDetailBean detailBean);

}
