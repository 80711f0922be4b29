/*
 * Fetches one collect-order detail. The orderId is put into a single-entry map and sent as a
 * request body through the express HTTP service. The reply is forwarded to
 * MyCollectDetailPresenter on the Android main thread, while the request itself runs on the io
 * scheduler.
 */
package com.obberel.kdyapp.business.express.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.express.http.bean.CollectExpressDetailBean;
import com.obberel.kdyapp.business.express.modal.MyCollectDetailModal;
import com.obberel.kdyapp.business.express.presenter.MyCollectDetailPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyCollectDetailModalImpl extends BaseModal implements MyCollectDetailModal {
    @Override
    public void getCollectExpressDetail(String orderId, final MyCollectDetailPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        getExpressHttpService().queryCollectExpressDetail(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CollectExpressDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed over before beginRequest, so the presenter
                        // already holds the handle that can cancel this request.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(CollectExpressDetailBean collectExpressDetailBean) {
                        response.onGetCollectExpressDetail(collectExpressDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // RxJava sends either onError or onComplete, never both, so endRequest
                        // runs only when the call finishes without error; a failed call ends at
                        // onError.
                        response.endRequest();
                    }
                });
    }
}
