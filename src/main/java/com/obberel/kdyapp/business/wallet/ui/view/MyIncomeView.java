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
     * @param page 第几页数据。
     * @param bills 收入列表。
     */
    void onShowIncomeItem(int page, List<IncomeListBean.ResultIncome> bills);

    /**
     * 显示收入类型列表。
     * @param types 类型列表。
     */
    void onShowOrderType(List<OrderTypeEntity> types);

    /**
     * 显示收入详情。
     * @param detail 详情描述数据。
     */
    void onShowIncomeDetail(IncomeDetailBean.ResultData detail);

    /**
     * Sets the loading layout to a state with a message.
     */
    void setLoadingLayout(int state, String msg);

    void hideRefresh();

}
