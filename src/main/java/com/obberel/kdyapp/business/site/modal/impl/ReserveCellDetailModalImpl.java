/*
 * Sends a reservation refund request carrying src, the reservation order id and a reason, and
 * relays the reply to the presenter. The call runs on the RxJava io scheduler with results
 * observed on the Android main thread. On subscribe the presenter receives the Disposable and a
 * begin signal. It then receives the refund bean on success or the throwable on failure, and an
 * end signal only after normal completion.
 */
package com.obberel.kdyapp.business.site.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.RefundOrderBean;
import com.obberel.kdyapp.business.site.modal.ReserveCellDetailModal;
import com.obberel.kdyapp.business.site.presenter.ReserveCellDetailPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReserveCellDetailModalImpl extends BaseModal implements ReserveCellDetailModal {
    /**
     * refundReason goes into the map as given; nothing here checks it for null or empty.
     */
    @Override
    public void refundReserveOrder(String src, String bookOccupyOrderId, String refundReason, final ReserveCellDetailPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", src);
        map.put("bookOccupyOrderId", bookOccupyOrderId);
        map.put("refundReason", refundReason);
        getSiteHttpService().refundReserveOrder(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RefundOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(RefundOrderBean refundOrderBean) {
                        response.onRefundReserveOrder(refundOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    // Not called after onError, so a failed refund ends without endRequest.
                    @Override
                    public void onComplete() {
                        response.endRequest();

                    }
                });
    }
}
