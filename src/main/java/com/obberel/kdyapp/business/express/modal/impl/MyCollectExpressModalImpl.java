/*
 * Loads the picked send-express list. It calls the express HTTP service with no request body and
 * runs the call on the io scheduler. Subscribe, result, error and completion events are forwarded
 * to MyCollectExpressPresenter on the Android main thread.
 */
package com.obberel.kdyapp.business.express.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.express.http.bean.CollectExpressListBean;
import com.obberel.kdyapp.business.express.modal.MyCollectExpressModal;
import com.obberel.kdyapp.business.express.presenter.MyCollectExpressPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyCollectExpressModalImpl extends BaseModal implements MyCollectExpressModal {

    @Override
    public void getSendExpPickedList(final MyCollectExpressPresenter response) {
        // No parameter map is built, because querySendExpPickedList takes no arguments.
        getExpressHttpService().querySendExpPickedList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CollectExpressListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        // beginRequest follows addDisposable, so the presenter holds the cancel
                        // handle before beginRequest is called.
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(CollectExpressListBean collectExpressListBean) {
                        response.onGetSendExpPickedList(collectExpressListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is reported only here; onComplete, and with it endRequest, is
                        // not called after an error.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }
}
