/*
 * Declares the two steps of paying for a cell reservation: loading the reservable cell items of a
 * site, then creating an order from the chosen entries with a total amount. Each result is
 * delivered to its paired on method.
 */
package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.ReserveCellItemBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCreateOrderBean;
import com.obberel.kdyapp.business.site.http.entity.ReserveCellEntity;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.List;

public interface ReservePayDetailPresenter extends BaseResponse {
    void getReserveCellItems(String siteId);

    void onGetReserveCellItems(ReserveCellItemBean reserveCellItemBean);

    /**
     * totalAmount is passed as a string beside the list of chosen cells; nothing here checks that
     * the amount matches those entries.
     */
    void createReserveCellOrder(String siteId, String totalAmount, List<ReserveCellEntity> bookOrderList);

    void onCreateReserveCellOrder(ReserveCreateOrderBean reserveCreateOrderBean);
}
