/*
 * Extends BaseView with two callbacks, one for the reservable cell item data and one for the
 * result of creating a pay order.
 */
package com.obberel.kdyapp.business.site.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellItemBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCreateOrderBean;

public interface ReservePayDetailView extends BaseView {
    void onGetReserveCellItems(ReserveCellItemBean.ResultData data);
    void onCreatePayOrder(ReserveCreateOrderBean.ResultData data);
}
