/*
 * Sends the two requests of the courier company verification screen through the user HTTP service:
 * one fetches the verification fields a company asks for, the other submits the staff's answers.
 * Each method packs its string arguments into a map, turns it into a body with createRequestBody,
 * runs the call on the IO scheduler and delivers callbacks on the Android main thread. The
 * presenter passed in keeps the Disposable, is told when loading begins, and receives the reply
 * bean, an error or endRequest.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.StaffVerifyBean;
import com.obberel.kdyapp.business.account.http.bean.VerifyFieldBean;
import com.obberel.kdyapp.business.account.modal.AuthenticateCompanyModal;
import com.obberel.kdyapp.business.account.presenter.AuthenticateCompanyPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Classname: AuthenticateCompanyModalImpl
 * @Description: 快递公司认证页面model层
 */
public class AuthenticateCompanyModalImpl extends BaseModal implements AuthenticateCompanyModal {
    @Override
    public void staffVerifyFields(String expCompanyId, final AuthenticateCompanyPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("expCompanyId", expCompanyId);
        getUserHttpService().staffVerifyFields(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<VerifyFieldBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is handed over before beginRequest so the presenter can cancel
                // the call from the moment loading starts.
                response.addDisposable(d);
                response.beginRequest();
            }

            @Override
            public void onNext(VerifyFieldBean verifyFieldBean) {
                response.onStaffVerifyFields(verifyFieldBean);
            }

            @Override
            public void onError(Throwable e) {
                // RxJava ends a stream with either onError or onComplete, never both, so on
                // failure endRequest is not called and the presenter hears only through onError.
                response.onError(e);
            }

            @Override
            public void onComplete() {
                response.endRequest();
            }
        });
    }

    @Override
    public void submitStaffVerifyInfo(String postmanId, String expCompanyId, String staffVerifyInfo, final AuthenticateCompanyPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("postmanId", postmanId);
        map.put("expCompanyId", expCompanyId);
        map.put("staffVerifyInfo", staffVerifyInfo);
        getUserHttpService().submitStaffVerifyInfo(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<StaffVerifyBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                response.addDisposable(d);
                response.beginRequest();
            }

            @Override
            public void onNext(StaffVerifyBean staffVerifyBean) {
                response.onSubmitStaffVerifyInfo(staffVerifyBean);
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
