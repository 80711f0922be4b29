/*
 * Loads a site's reservable cell items and creates a reservation order. The order's bookOrderList
 * holds one ReserveCellEntity per line, sent alongside a total amount, and both requests answer
 * through the presenter.
 */
package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.http.entity.ReserveCellEntity;
import com.obberel.kdyapp.business.site.presenter.ReservePayDetailPresenter;

import java.util.List;

public interface ReservePayDetailModal {
    void getReserveCellItems(String siteId, ReservePayDetailPresenter response);

    void createReserveCellOrder(String src, String userId, String siteId, String totalAmount, List<ReserveCellEntity> bookOrderList, final ReservePayDetailPresenter response);
}
