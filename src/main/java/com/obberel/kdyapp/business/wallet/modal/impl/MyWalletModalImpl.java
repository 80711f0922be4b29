/*
 * Asks the account HTTP service for the account balance, tagged with the caller's src value, and
 * passes the AccountBalanceBean to a MyWalletPresenter. The request runs on the IO scheduler and
 * every presenter callback runs on the Android main thread.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.main.http.bean.AccountBalanceBean;
import com.obberel.kdyapp.business.wallet.modal.MyWalletModal;
import com.obberel.kdyapp.business.wallet.presenter.MyWalletPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyWalletModalImpl extends BaseModal implements MyWalletModal {


    @Override
    public void getAccountBalance(String src, final MyWalletPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        // The presenter sees addDisposable, beginRequest, onGetAccountBalance and endRequest. A
        // failed call goes to onError and never reaches endRequest, because an RxJava stream that
        // errors does not complete.
        getAccountHttpService().getAccountBalance(createRequestBody(map))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AccountBalanceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(AccountBalanceBean accountBalanceBean) {
                        response.onGetAccountBalance(accountBalanceBean);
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
