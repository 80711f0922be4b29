/*
 * Requests for the reserve-cell screen: finding sites by name, by location or from the common
 * list, paging through booking orders with a cursor and size, and checking one site against a
 * business type. All of them answer through the presenter.
 */
package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.presenter.ReserveCellPresenter;

public interface ReserveCellModal {

    void searchNearbySite(String siteName, String bizType, double lat, double lng, ReserveCellPresenter response);

    void getNearbySite(double lat, double lng, String bizType, String paramJson, ReserveCellPresenter response);

    void getCommonSite(String bizType, String paramJson, ReserveCellPresenter response);

    void getReserveSite(String cursorId, int querySize, ReserveCellPresenter response);

    void checkSiteBusiness(String siteId, String bizType, ReserveCellPresenter response);
}
