/*
 * Declares a single lookup of a reserve order's details by its book-occupy order id, along with
 * the handler that receives the detail bean.
 */
package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface ReserveOrderDetailPresenter extends BaseResponse {
    void getReserveOrderDetail(String bookOccupyOrderId);

    void onGetReserveOrderDetail(ReserveOrderDetailBean reserveOrderDetailBean);
}
