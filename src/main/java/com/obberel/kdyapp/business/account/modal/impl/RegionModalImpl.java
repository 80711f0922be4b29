/*
 * Fetches all regions for the region picker with a single parameterless call on the IO scheduler,
 * delivering on the Android main thread. The RegionPresenter passed in gets the Disposable and
 * beginRequest on subscribe, the RegionBean through onGetAllRegion, and then either onError or
 * endRequest, since RxJava ends a stream with exactly one of onError and onComplete.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.RegionBean;
import com.obberel.kdyapp.business.account.modal.RegionModal;
import com.obberel.kdyapp.business.account.presenter.RegionPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Classname: RegionModalImpl
 * @Description: 网点选择页Modal实现类
 */
public class RegionModalImpl extends BaseModal implements RegionModal {
    @Override
    public void getAllRegion(final RegionPresenter response) {
        getUserHttpService().getAllRegion().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<RegionBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the Disposable before beginRequest lets the request be cancelled
                // from the moment loading is shown.
                response.addDisposable(disposable);
                response.beginRequest();
            }

            @Override
            public void onNext(RegionBean regionBean) {
                response.onGetAllRegion(regionBean);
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
