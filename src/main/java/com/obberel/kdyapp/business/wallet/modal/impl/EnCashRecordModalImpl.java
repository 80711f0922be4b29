/*
 * Requests one page of withdrawal records with a single call through the inherited account HTTP
 * service, running it on the io scheduler and handing the EnCashRecordListBean to the presenter on
 * the Android main thread.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.wallet.http.bean.EnCashRecordListBean;
import com.obberel.kdyapp.business.wallet.modal.EnCashRecordModal;
import com.obberel.kdyapp.business.wallet.presenter.EnCashRecordPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @用途 提现记录接口实现
 */
public class EnCashRecordModalImpl extends BaseModal implements EnCashRecordModal {

    /**
     * 提现记录列表
     */
    @Override
    public void getAccountEncashList(String src, int pageNo, int pageSize, final EnCashRecordPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        // The map holds Strings only, so page values are converted, e.g. pageNo 2 and pageSize 20
        // become "2" and "20"; no range check is made, so 0 or negative values are sent as they
        // are.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        getAccountHttpService().getAccountEncashList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<EnCashRecordListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes to the presenter first so it can cancel the page
                        // request; beginRequest follows, and endRequest comes only from
                        // onComplete.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(EnCashRecordListBean enCashRecordListBean) {
                        response.onGetAccountEncashList(enCashRecordListBean);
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
