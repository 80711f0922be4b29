/*
 * Extends BaseView with one callback that receives the result data of refunding a reserve order.
 */
package com.obberel.kdyapp.business.site.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.site.http.bean.RefundOrderBean;

public interface ReserveCellDetailView extends BaseView {
    void onRefundReserveOrder(RefundOrderBean.ResultData data);
}
