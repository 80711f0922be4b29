/*
 * Connects a reserve cell detail view to a ReserveCellDetailModalImpl for one action, refunding a
 * reserve order. refundReserveOrder sends the order id and reason, with this presenter as
 * callback, and onRefundReserveOrder passes the refund data to the view only when the translated
 * code is RESPONSE_OK. Every failure, including a non-OK code, is sent to the inherited onError.
 */
package com.obberel.kdyapp.business.site.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.site.http.bean.RefundOrderBean;
import com.obberel.kdyapp.business.site.modal.ReserveCellDetailModal;
import com.obberel.kdyapp.business.site.modal.impl.ReserveCellDetailModalImpl;
import com.obberel.kdyapp.business.site.presenter.ReserveCellDetailPresenter;
import com.obberel.kdyapp.business.site.ui.view.ReserveCellDetailView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class ReserveCellDetailPresenterImpl extends BasePresenter implements ReserveCellDetailPresenter {

    private ReserveCellDetailModal mReserveCellDetailModal;
    private ReserveCellDetailView mReserveCellDetailView;

    public ReserveCellDetailPresenterImpl(ReserveCellDetailView reserveCellDetailView) {
        super(reserveCellDetailView);
        mReserveCellDetailView = reserveCellDetailView;
        mReserveCellDetailModal = new ReserveCellDetailModalImpl();
    }

    @Override
    public void refundReserveOrder(String bookOccupyOrderId, String refundReason) {
        try {
            // A fixed "2" leads the arguments, and the order id and reason follow as given.
            mReserveCellDetailModal.refundReserveOrder("2", bookOccupyOrderId, refundReason, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onRefundReserveOrder(RefundOrderBean refundOrderBean) {
        try {
            // For example, a reply whose translated code is not RESPONSE_OK throws a
            // KdyAppException with the server message. The view's refund handler is skipped, and
            // onError reports the failure.
            int code = translateResponseCode(refundOrderBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, refundOrderBean.getMsg());
            }
            // Reached only after a successful code check, handing the refund data to the view.
            mReserveCellDetailView.onRefundReserveOrder(refundOrderBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }
}
