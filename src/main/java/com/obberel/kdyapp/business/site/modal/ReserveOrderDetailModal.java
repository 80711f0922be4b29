/*
 * Loads one reservation order's detail by its id, answering through the presenter.
 */
package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.presenter.ReserveOrderDetailPresenter;

public interface ReserveOrderDetailModal {
    void getReserveOrderDetail(String bookOccupyOrderId, ReserveOrderDetailPresenter response);
}
