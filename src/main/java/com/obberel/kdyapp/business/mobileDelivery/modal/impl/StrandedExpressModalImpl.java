/*
 * Sends the two stranded-express requests, storage renewal and open-cell, to the user HTTP service
 * and passes each reply to a StrandedExpressPresenterImpl. Both build a string map, wrap it with
 * createRequestBody, run the call on the io scheduler and deliver callbacks on the Android main
 * thread. Each observer hands its Disposable to the presenter, calls beginRequest on subscription,
 * and sends failures to onError.
 */
package com.obberel.kdyapp.business.mobileDelivery.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.TakeExpressOpenCellBean;
import com.obberel.kdyapp.business.mobileDelivery.modal.StrandedExpressModal;
import com.obberel.kdyapp.business.mobileDelivery.presenter.impl.StrandedExpressPresenterImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StrandedExpressModalImpl extends BaseModal implements StrandedExpressModal {
    /**
     * Besides the caller's serial number, site, express id and postman phone, the request carries
     * src fixed to "2" rather than taken from the caller. The reply goes to onStoreExpressRenew,
     * followed by endRequest on completion. The parameter is typed as the concrete presenter
     * class, so only that class can receive the results.
     */
    @Override
    public void sendStoreExpressRenew(String serialNo,String siteId, String expressId, String postmanTel, final StrandedExpressPresenterImpl response) {
        Map<String, String> map = new HashMap<>();
        map.put("serialNo", serialNo);
        map.put("siteId", siteId);
        map.put("expressId", expressId);
        map.put("postmanTel", postmanTel);
        map.put("src", "2");

        getUserHttpService().sendStoreExpressRenew(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<StoreExpressRenewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(StoreExpressRenewBean value) {
                        response.onStoreExpressRenew(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    /**
     * Sends site, express id and postman id to the open-cell call. The reply is a
     * TakeExpressOpenCellBean carrying the take token, express id and cell group, and it is passed
     * whole to onTakeExpressOpenCell.
     */
    @Override
    public void sendTakeExpressOpenCell(String siteId, String expressId, String postmanId, final StrandedExpressPresenterImpl response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("expressId", expressId);
        map.put("postmanId", postmanId);

        getUserHttpService().sendTakeExpressOpenCell(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TakeExpressOpenCellBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(TakeExpressOpenCellBean value) {
                        response.onTakeExpressOpenCell(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
