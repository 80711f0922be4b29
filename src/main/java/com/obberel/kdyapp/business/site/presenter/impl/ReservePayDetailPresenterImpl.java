/*
 * Runs the reservation payment screen's two requests, loading a site's reservable cell items and
 * creating a reservation order, through ReservePayDetailModalImpl, which reports back to this
 * presenter's onGetReserveCellItems and onCreateReserveCellOrder. Each callback turns a non-OK
 * response code into a KdyAppException so that server failures and local exceptions share one
 * catch. Creating an order needs a logged-in user in GlobalData. Failed order creation reaches the
 * view as onCreatePayOrder(null).
 */
package com.obberel.kdyapp.business.site.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellItemBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCreateOrderBean;
import com.obberel.kdyapp.business.site.http.entity.ReserveCellEntity;
import com.obberel.kdyapp.business.site.modal.ReservePayDetailModal;
import com.obberel.kdyapp.business.site.modal.impl.ReservePayDetailModalImpl;
import com.obberel.kdyapp.business.site.presenter.ReservePayDetailPresenter;
import com.obberel.kdyapp.business.site.ui.view.ReservePayDetailView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ReservePayDetailPresenterImpl extends BasePresenter implements ReservePayDetailPresenter {
    private ReservePayDetailModal mReservePayDetailModal;
    private ReservePayDetailView mReservePayDetailView;


    public ReservePayDetailPresenterImpl(ReservePayDetailView reservePayDetailView) {
        super(reservePayDetailView);
        mReservePayDetailModal = new ReservePayDetailModalImpl();
        mReservePayDetailView = reservePayDetailView;
    }

    @Override
    public void getReserveCellItems(String siteId) {
        try {
            mReservePayDetailModal.getReserveCellItems(siteId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetReserveCellItems(ReserveCellItemBean reserveCellItemBean) {
        try {
            // A code other than RESPONSE_OK is rethrown with the server's message, so the view
            // only receives data from successful responses.
            int errorId = translateResponseCode(reserveCellItemBean);
            if (errorId != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(errorId, reserveCellItemBean.getMsg());
            }
            mReservePayDetailView.onGetReserveCellItems(reserveCellItemBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void createReserveCellOrder(String siteId, String totalAmount, List<ReserveCellEntity> bookOrderList) {
        try {
            UserInfo userInfo = GlobalData.getInstance().getUserInfo();
            // A missing user or an empty user id stops the request before the modal is called, and
            // the catch below reports the failure.
            if(userInfo == null || StringUtils.isEmpty(userInfo.getUserId())){
                throw new KdyAppException(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "用户未登录");
            }
            // The first argument is the fixed value "2", not a caller input. Passing this as the
            // callback routes the result to onCreateReserveCellOrder.
            mReservePayDetailModal.createReserveCellOrder("2", userInfo.getUserId(), siteId, totalAmount, bookOrderList, this);
        } catch (Exception e) {
            // The view is given null first so it can leave its waiting state before the error is
            // handled.
            mReservePayDetailView.onCreatePayOrder(null);
            onError(e);
        }
    }

    @Override
    public void onCreateReserveCellOrder(ReserveCreateOrderBean reserveCreateOrderBean) {
        try {
            int errorId = translateResponseCode(reserveCreateOrderBean);
            if (errorId != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(errorId, reserveCreateOrderBean.getMsg());
            }
            mReservePayDetailView.onCreatePayOrder(reserveCreateOrderBean.getData());
        } catch (Exception e) {
            onError(e);
            // Request errors are skipped here because onError already calls onCreatePayOrder(null)
            // for them, so the view gets one null per failure instead of two.
            if (!(e instanceof KdyAppException && ResponseDefine.RESPONSE_REQUEST_ERROR == ((KdyAppException) e).getErrorId())) {
                mReservePayDetailView.onCreatePayOrder(null);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Every failure path in this class ends here, including the one for loading cell items. So
        // a request-error code from that request also calls onCreatePayOrder(null).
        super.onError(throwable);
        if(throwable instanceof KdyAppException){
            if(ResponseDefine.RESPONSE_REQUEST_ERROR == ((KdyAppException) throwable).getErrorId()) {
                mReservePayDetailView.onCreatePayOrder(null);
            }
        }
    }
}
