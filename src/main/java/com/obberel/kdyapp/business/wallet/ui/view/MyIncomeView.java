package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeListBean;
import com.obberel.kdyapp.business.wallet.http.entity.OrderTypeEntity;

import java.util.List;

/**
 * Income screen callbacks, shaped like MyBillView: total amount, paged income items, order types
 * and one income detail.
 */
public interface MyIncomeView extends BaseView {

    /**
     * 显示收入金额。
     * @param amount 收入金额。
     */
    void onShowIncomeAmount(String amount);

    /**
     * 显示收入内容。
     * @param totalCount
     * @param list 收入列表。
     */
    void onShowIncomeItem(int totalCount, List<IncomeListBean.ResultIncome> list);

    /**
     * 显示收入类型列表。
     * @param orderTypeList 类型列表。
     */
    void onShowOrderType(List<OrderTypeEntity> orderTypeList);

    /**
     * 显示收入详情。
     * @param resultData 详情描述数据。
     */
    void onShowIncomeDetail(IncomeDetailBean.ResultData resultData);

    /**
     * Sets the loading layout to a state with a message.
     */
    void setLoadingLayout(int state, String msg);

    void hideRefresh();

}
