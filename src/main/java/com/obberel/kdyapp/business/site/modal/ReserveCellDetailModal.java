/*
 * Single request to refund a reservation order with a reason, answered through the presenter.
 */
package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.presenter.ReserveCellDetailPresenter;

public interface ReserveCellDetailModal {
    void refundReserveOrder(String src, String bookOccupyOrderId, String refundReason, ReserveCellDetailPresenter response);
}
