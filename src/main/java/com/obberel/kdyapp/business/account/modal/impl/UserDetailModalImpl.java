/*
 * Handles the user detail page's two updates, changing the courier's express company and changing
 * the region, through the user HTTP service. Each builds a two-entry map, sends it via
 * createRequestBody on the IO scheduler and reports on the Android main thread to the
 * UserDetailPresenter passed in. The presenter gets the Disposable and beginRequest on subscribe,
 * the reply bean on success, onError on failure, and endRequest only on normal completion.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.ModifyCompanyBean;
import com.obberel.kdyapp.business.account.http.bean.UpdateRegionBean;
import com.obberel.kdyapp.business.account.modal.UserDetailModal;
import com.obberel.kdyapp.business.account.presenter.UserDetailPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Classname: UserDetailModalImpl
 * @Description: 用户详情页Modal层
 */
public class UserDetailModalImpl extends BaseModal implements UserDetailModal {
    @Override
    public void modifyExpCompany(String loginName, String expCompanyId, final UserDetailPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("expCompanyId", expCompanyId);
        map.put("postmanId", loginName);
        getUserHttpService().modifyExpCompany(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ModifyCompanyBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                response.addDisposable(disposable);
                response.beginRequest();
            }

            @Override
            public void onNext(ModifyCompanyBean modifyCompanyBean) {
                response.onModifyExpCompany(modifyCompanyBean);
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
    public void sendUpdateRegion(String postmanId, String regionId, UserDetailPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("postmanId", postmanId);
        map.put("regionId", regionId);
        getUserHttpService().sendUpdateRegion(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<UpdateRegionBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                response.addDisposable(disposable);
                response.beginRequest();
            }

            @Override
            public void onNext(UpdateRegionBean updateRegionBean) {
                response.onUpdateRegion(updateRegionBean);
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
