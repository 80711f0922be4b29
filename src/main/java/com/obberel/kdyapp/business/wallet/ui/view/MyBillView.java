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
     * @param totalCount
     * @param resultList 账单列表。
     */
    void onShowBillItem(int totalCount, List<BillListBean.ResultBill> resultList);

    /**
     * 显示账单类型列表。
     * @param resultList 类型列表。
     */
    void onShowOrderType(List<OrderTypeEntity> resultList);

    /**
     * 显示账单详情。
     * @param resultData 详情描述数据。
     */
    void onShowBillDetail(BillDetailBean.ResultData resultData);

    /**
     * Sets the loading layout to a state with a message.
     */
    void setLoadingLayout(int state, String msg);

    void hideRefresh();

}
