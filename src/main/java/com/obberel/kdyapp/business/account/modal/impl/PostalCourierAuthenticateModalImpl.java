/*
 * Submits a postal courier's verification, made of the courier id, company id and phone number,
 * through the user HTTP service on the IO scheduler, with callbacks on the Android main thread.
 * The PostalCourierAuthenticatePresenter passed in keeps the Disposable, is told when loading
 * starts, receives the reply through getXbxSubmitStaffVerifyInfo and gets endRequest only on
 * normal completion.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.XbxSubmitStaffVerifyInfoBean;
import com.obberel.kdyapp.business.account.modal.PostalCourierAuthenticateModal;
import com.obberel.kdyapp.business.account.presenter.PostalCourierAuthenticatePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Classname: PostalCourierAuthenticateModalImpl
 * @Description: 邮政认证页面Modal层实现类
 */
public class PostalCourierAuthenticateModalImpl extends BaseModal implements PostalCourierAuthenticateModal {
    @Override
    public void sendXbxSubmitStaffVerifyInfo(String postmanId, String expCompanyId, String tel, final PostalCourierAuthenticatePresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("postmanId", postmanId);
        map.put("expCompanyId", expCompanyId);
        map.put("tel", tel);
        getUserHttpService().sendXbxSubmitStaffVerifyInfo(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<XbxSubmitStaffVerifyInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                response.addDisposable(d);
                response.beginRequest();
            }

            @Override
            public void onNext(XbxSubmitStaffVerifyInfoBean xbxSubmitStaffVerifyInfoBean) {
                response.getXbxSubmitStaffVerifyInfo(xbxSubmitStaffVerifyInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                // A failure goes only to onError; RxJava skips onComplete after an error, so
                // endRequest is not called on that path.
                response.onError(e);
            }

            @Override
            public void onComplete() {
                response.endRequest();
            }
        });
    }
}
