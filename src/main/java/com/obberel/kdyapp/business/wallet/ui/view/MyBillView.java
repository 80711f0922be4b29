package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.wallet.http.bean.BillDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.BillListBean;
import com.obberel.kdyapp.business.wallet.http.entity.OrderTypeEntity;

import java.util.List;

/**
 * Bill screen callbacks for the total amount, paged bill items, the order type list and a single
 * bill's detail.
 */
public interface MyBillView extends BaseView {

    /**
     * 显示账单金额。
     * @param amount 账单金额。
     */
    void onShowBillAmount(String amount);

    /**
     * 显示账单内容。
     * @param page 第几页数据。
     * @param bills 账单列表。
     */
    void onShowBillItem(int page, List<BillListBean.ResultBill> bills);

    /**
     * 显示账单类型列表。
     * @param types 类型列表。
     */
    void onShowOrderType(List<OrderTypeEntity> types);

    /**
     * 显示账单详情。
     * @param billDetail 详情描述数据。
     */
    void onShowBillDetail(BillDetailBean.ResultData billDetail);

    /**
     * Sets the loading layout to a state with a message.
     */
    void setLoadingLayout(int state, String msg);

    void hideRefresh();

}
