/*
 * Runs the wallet's two income queries: one fetches a single income entry by accBillId, the other
 * fetches a page of income entries. Each result goes back to a MyIncomePresenter. Each method
 * packs its arguments into a string map, turns it into a request body and subscribes to the
 * matching account HTTP service call. The presenter then sees addDisposable, beginRequest, the
 * result callback and endRequest, in that order. If the call fails, it gets onError instead and
 * endRequest is not reached.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeListBean;
import com.obberel.kdyapp.business.wallet.modal.MyIncomeModal;
import com.obberel.kdyapp.business.wallet.presenter.MyIncomePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyIncomeModalImpl extends BaseModal implements MyIncomeModal {

    @Override
    public void getAccountIncomeDetail(String accBillId, final MyIncomePresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("accBillId", accBillId);
        // subscribeOn moves the subscription, and with it the network call, onto Schedulers.io()
        // wherever it sits in the chain. observeOn makes onNext, onError and onComplete run on the
        // Android main thread, so presenter callbacks may update views.
        getAccountHttpService().getAccountIncomeDetail(createRequestBody(map))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<IncomeDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed over before beginRequest, so the presenter can
                        // cancel the call from the moment the request counts as started.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(IncomeDetailBean incomeDetailBean) {
                        response.onGetAccountIncomeDetail(incomeDetailBean);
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

    @Override
    public void getAccountIncomeList(int pageNo, int pageSize, String orderTypeId, String requestDate, final MyIncomePresenter response) {
        Map<String, String> map = new HashMap<>();

        // Numbers travel as text: pageNo 2 and pageSize 20 become "2" and "20". A null orderTypeId
        // or requestDate is stored as a null map value, which HashMap accepts.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("orderTypeId", orderTypeId);
        map.put("requestDate", requestDate);
        getAccountHttpService().getAccountIncomeList(createRequestBody(map))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<IncomeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(IncomeListBean billListBean) {
                        response.onGetAccountIncomeList(billListBean);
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
