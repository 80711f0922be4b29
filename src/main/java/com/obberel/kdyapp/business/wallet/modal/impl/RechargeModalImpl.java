/*
 * Fetches the list of recharge amounts for a given src from the account HTTP service and passes
 * the RechargeAmountBean to a RechargePresenter. The request runs on the IO scheduler and
 * callbacks run on the Android main thread.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.main.http.bean.RechargeAmountBean;
import com.obberel.kdyapp.business.wallet.modal.RechargeModal;
import com.obberel.kdyapp.business.wallet.presenter.RechargePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RechargeModalImpl extends BaseModal implements RechargeModal {

    @Override
    public void getRechargeAmountList(String src, final RechargePresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        // The chain follows the same subscribe pattern as the other wallet modals: io for the
        // call, the main thread for results.
        getAccountHttpService().getRechargeAmountList(createRequestBody(map))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RechargeAmountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable first lets the presenter cancel the pending
                        // request before any result arrives.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(RechargeAmountBean bean) {
                        response.onGetRechargeAmountList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // endRequest runs only after normal completion. An error ends the stream
                        // at onError instead.
                        response.endRequest();
                    }
                });
    }
}
