package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.ReserveCellItemBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCreateOrderBean;
import com.obberel.kdyapp.business.site.http.entity.ReserveCellEntity;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.List;

/**
 * Loads the reserved cells, then creates the order that pays for them.
 */
public interface ReservePayDetailPresenter extends BaseResponse {
    void getReserveCellItems(String bookOccupyId);

    void onGetReserveCellItems(ReserveCellItemBean reserveCellItemBean);

    /**
     * cells lists the reserved cells billed under lockerOrderId for packAmount.
     */
    void createReserveCellOrder(String lockerOrderId, String packAmount, List<ReserveCellEntity> cells);

    void onCreateReserveCellOrder(ReserveCreateOrderBean reserveCreateOrderBean);
}
