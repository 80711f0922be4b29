/*
 * Posts an internal transfer request carrying src and the amount as transferAmt through the
 * account HTTP service. The ToBalanceBean goes back to a ToBalancePresenter on the Android main
 * thread, after addDisposable and beginRequest.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.wallet.http.bean.ToBalanceBean;
import com.obberel.kdyapp.business.wallet.modal.ToBalanceModal;
import com.obberel.kdyapp.business.wallet.presenter.ToBalancePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ToBalanceModalImpl extends BaseModal implements ToBalanceModal {

    @Override
    public void internalTransfer(String src, String money, final ToBalancePresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        // money is already a String, so appending "" leaves its text unchanged, for example
        // "12.50" stays "12.50". A null money becomes the text "null".
        map.put("transferAmt", money + "");
        // A failure goes to onError and skips endRequest. Only a completed call reaches
        // endRequest.
        getAccountHttpService().internalTransfer(createRequestBody(map))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ToBalanceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(ToBalanceBean toBalanceBean) {
                        response.onInternalTransfer(toBalanceBean);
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
