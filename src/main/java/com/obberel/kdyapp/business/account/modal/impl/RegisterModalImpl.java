/*
 * Serves the registration screen: registering, sending a verification code to a phone number,
 * logging in, and loading or refreshing an image check code, all through the user HTTP service.
 * Each call runs on the IO scheduler with callbacks on the Android main thread, handing its
 * Disposable and result to the RegisterPresenter passed in. The calls differ in how they mark
 * loading: register, login and getImageCheckCode call both beginRequest and endRequest,
 * sendVerifyCode calls neither, and refreshCheckCodeImage calls only endRequest.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.business.account.modal.RegisterModal;
import com.obberel.kdyapp.business.account.presenter.RegisterPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Classname: RegisterModalImpl
 * @Description: 注册界面Modal实现类
 */
public class RegisterModalImpl extends BaseModal implements RegisterModal{

    @Override
    public void register(String loginName, String password, String verifyCode, String companyId, String districtId, final RegisterPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("password", password);
        map.put("channelId", "12");
        map.put("verifyCode", verifyCode);
        map.put("companyId", companyId);
        map.put("districtId", districtId);
        getUserHttpService().register(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                response.addDisposable(d);
                response.beginRequest();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                response.onRegister(baseBean);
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
    public void sendVerifyCode(String loginName, String imageCodeId, String imageCode, final RegisterPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("tel", loginName);
        getUserHttpService().sendVerifyCode(createRequestBody(map), imageCodeId, imageCode).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // No beginRequest here and onComplete below is empty, so sending a code never
                // changes the loading state; failures still reach onError.
                response.addDisposable(d);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                response.onSendVerifyCode(baseBean);
            }

            @Override
            public void onError(Throwable e) {
                response.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void login(String loginName, String password, String verifyCode, final RegisterPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("password", password);
        map.put("verifyCode", verifyCode);
        getUserHttpService().login(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                response.addDisposable(d);
                response.beginRequest();
            }

            @Override
            public void onNext(LoginBean loginBean) {
                response.onLogin(loginBean);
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
    public void getImageCheckCode(final RegisterPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("width", "74");
        map.put("height", "35");
        map.put("src", "2");
        getUserHttpService().getImgCheckCode(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ImageCheckCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                response.addDisposable(d);
                response.beginRequest();
            }

            @Override
            public void onNext(ImageCheckCodeBean imageCheckCodeBean) {
                response.onGetImageCheckCode(imageCheckCodeBean);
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
    public void refreshCheckCodeImage(final RegisterPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("width", "74");
        map.put("height", "35");
        map.put("src", "2");
        getUserHttpService().getImgCheckCode(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ImageCheckCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                response.addDisposable(d);
            }

            @Override
            public void onNext(ImageCheckCodeBean imageCheckCodeBean) {
                response.onRefreshCheckCodeImage(imageCheckCodeBean);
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
