package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.http.entity.ReserveCellEntity;
import com.obberel.kdyapp.business.site.presenter.ReservePayDetailPresenter;

import java.util.List;

public interface ReservePayDetailModal {
    void getReserveCellItems(String siteId, ReservePayDetailPresenter response);

    /**
     * bookPriceId is given here and is also carried by each ReserveCellEntity.
     */
    void createReserveCellOrder(String src, String siteId, String bookPriceId, String accountId, List<ReserveCellEntity> cells, final ReservePayDetailPresenter response);
}
