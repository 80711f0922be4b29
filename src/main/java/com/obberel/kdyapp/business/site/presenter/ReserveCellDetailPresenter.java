/*
 * Declares a refund request for a reserve order, identified by its book-occupy order id with a
 * free-text reason, and the handler that receives the refund result.
 */
package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.RefundOrderBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface ReserveCellDetailPresenter extends BaseResponse {
    void refundReserveOrder(String bookOccupyOrderId, String refundReason);

    void onRefundReserveOrder(RefundOrderBean refundOrderBean);
}
