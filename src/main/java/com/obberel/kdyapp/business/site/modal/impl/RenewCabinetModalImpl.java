/*
 * Two site-service requests, one renewing a pack order and one loading a site's pack detail, each
 * built from a map of strings and run the same way. Each subscribes on the RxJava io scheduler and
 * is observed on the Android main thread. The presenter is told to begin on subscribe, gets the
 * bean on success or the throwable on failure, and is told to end only when the stream completes
 * normally. Neither method waits for or returns a result.
 */
package com.obberel.kdyapp.business.site.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.modal.RenewCabinetModal;
import com.obberel.kdyapp.business.site.presenter.RenewCabinetPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RenewCabinetModalImpl extends BaseModal implements RenewCabinetModal {


    @Override
    public void renewKdyPackOrder(String siteId, String userOrderId, String packMonth, String packAmount, final RenewCabinetPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", siteId);
        // The caller's userOrderId goes out under the key terminalOrderId, the same key the pack
        // detail query uses for an order id.
        map.put("terminalOrderId", userOrderId);
        map.put("packMonth", packMonth);
        map.put("packAmount", packAmount);
        // isAlert is fixed to "1" on every renewal, as it is when a pack order is created, so
        // callers cannot change it.
        map.put("isAlert", "1");
        getSiteHttpService().renewKdyPackOrder(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PackOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The presenter keeps the Disposable so the request can be cancelled.
                        // Because subscribeOn is last in the chain, this callback runs on the
                        // calling thread before the io work is scheduled.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(PackOrderBean packOrderBean) {
                        response.onRenewKdyPackOrder(packOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a normal finish; onError and onComplete are
                        // exclusive, so a failed renewal ends at onError.
                        response.endRequest();

                    }
                });
    }

    @Override
    public void getPackSiteDetail(String siteId, final RenewCabinetPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", siteId);
        getSiteHttpService().queryPackSiteDetail(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PackSiteDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(PackSiteDetailBean packSiteDetailBean) {
                        response.onGetPackSiteDetail(packSiteDetailBean);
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


}
