/*
 * Sends a pack detail query for one terminal order id and relays the reply to the presenter. The
 * request runs on the RxJava io scheduler and its callbacks are observed on the Android main
 * thread. On subscribe the presenter gets the Disposable and a begin signal; it then gets the bean
 * on success or the throwable on failure. It gets an end signal only after normal completion.
 */
package com.obberel.kdyapp.business.site.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.PostmanPackDetailBean;
import com.obberel.kdyapp.business.site.modal.PackDetailModal;
import com.obberel.kdyapp.business.site.presenter.PackDetailPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PackDetailModalImpl extends BaseModal implements PackDetailModal {

    @Override
    public void getPostmanPackDetail(String terminalOrderId, final PackDetailPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("terminalOrderId", terminalOrderId);
        getSiteHttpService().queryPostmanPackDetail(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PostmanPackDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(PostmanPackDetailBean postmanPackDetailBean) {
                        response.onGetPostmanPackDetail(postmanPackDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    // In Rx onComplete never follows onError, so endRequest runs only after a
                    // successful reply.
                    @Override
                    public void onComplete() {
                        response.endRequest();

                    }
                });
    }
}
