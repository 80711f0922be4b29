/*
 * Connects a reserve order detail view to a ReserveOrderDetailModalImpl. getReserveOrderDetail
 * sends the book-occupy order id with this presenter as callback, and onGetReserveOrderDetail
 * passes the detail data to the view only when the translated code is RESPONSE_OK. A non-OK code
 * becomes a KdyAppException, and that exception, like any other thrown here, goes to the inherited
 * onError.
 */
package com.obberel.kdyapp.business.site.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;
import com.obberel.kdyapp.business.site.modal.ReserveOrderDetailModal;
import com.obberel.kdyapp.business.site.modal.impl.ReserveOrderDetailModalImpl;
import com.obberel.kdyapp.business.site.presenter.ReserveOrderDetailPresenter;
import com.obberel.kdyapp.business.site.ui.view.ReserveOrderDetailView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class ReserveOrderDetailPresenterImpl extends BasePresenter implements ReserveOrderDetailPresenter {


    private ReserveOrderDetailModal mReserveOrderDetailModal;
    private ReserveOrderDetailView mReserveOrderDetailView;

    public ReserveOrderDetailPresenterImpl(ReserveOrderDetailView reserveOrderDetailView) {
        super(reserveOrderDetailView);
        // The order of these two assignments does not matter, because neither field is used until
        // a request method is called.
        mReserveOrderDetailModal = new ReserveOrderDetailModalImpl();
        mReserveOrderDetailView = reserveOrderDetailView;
    }

    @Override
    public void getReserveOrderDetail(String bookOccupyOrderId) {
        try {
            // Any exception while starting the lookup is caught and reported through onError, not
            // thrown to the caller.
            mReserveOrderDetailModal.getReserveOrderDetail(bookOccupyOrderId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetReserveOrderDetail(ReserveOrderDetailBean reserveOrderDetailBean) {
        try {
            // For example, a reply whose translated code is not RESPONSE_OK throws a
            // KdyAppException with the bean's message. The view's detail handler is skipped, and
            // onError receives it.
            int code = translateResponseCode(reserveOrderDetailBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, reserveOrderDetailBean.getMsg());
            }
            // On success the detail data is handed to the view unchanged.
            mReserveOrderDetailView.onGetReserveOrderDetail(reserveOrderDetailBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }
}
