/*
 * Fetches the detail of one reservation order for a presenter. The order id goes into a one-entry
 * map, the inherited createRequestBody turns it into a body, and the site HTTP service sends it on
 * the io scheduler. Results come back to the presenter on the Android main thread.
 */
package com.obberel.kdyapp.business.site.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;
import com.obberel.kdyapp.business.site.modal.ReserveOrderDetailModal;
import com.obberel.kdyapp.business.site.presenter.ReserveOrderDetailPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ReserveOrderDetailModalImpl extends BaseModal implements ReserveOrderDetailModal {

    @Override
    public void getReserveOrderDetail(String orderId, final ReserveOrderDetailPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().queryBookOrderDetail(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ReserveOrderDetailBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The disposable is registered before beginRequest, when subscribe is
                        // called and before the io thread issues the request, so the presenter can
                        // cancel the call from the start.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull ReserveOrderDetailBean reserveOrderDetailBean) {
                        response.onGetReserveOrderDetail(reserveOrderDetailBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure reaches the presenter with the original throwable. endRequest
                        // is only reached through onComplete, so on this path onError is the
                        // presenter's last signal.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }
}
