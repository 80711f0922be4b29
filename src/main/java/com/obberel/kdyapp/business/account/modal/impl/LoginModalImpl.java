/*
 * Carries the login screen's network calls: logging in, unbinding push device tokens from the
 * message service, and fetching the menu data handed to the presenter as the minimum version code
 * result. Calls run on the IO scheduler and report on the Android main thread to the
 * LoginPresenter passed in. Login and the menu fetch bracket themselves with beginRequest and
 * endRequest, while the token unbind only registers its Disposable and forwards a successful
 * reply.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.account.modal.LoginModal;
import com.obberel.kdyapp.business.account.presenter.LoginPresenter;
import com.obberel.kdyapp.network.bean.DeviceTokenEntity;
import com.obberel.kdyapp.network.bean.UploadDeviceBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Classname: LoginModalImpl
 * @Description: 登录界面Modal层
 */
public class LoginModalImpl extends BaseModal implements LoginModal {
    @Override
    public void login(String loginName, String password, String verifyCode, String src, final LoginPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("password", password);
        map.put("verifyCode", verifyCode);
        map.put("src", src);
        getUserHttpService().login(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                response.addDisposable(disposable);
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
    public void getUserInfo(String loginName, final LoginPresenter response) {
    }

    @Override
    public void unBindUserDeviceToken(String userId, String src, String umengToken, String getuiToken, final LoginPresenter response) {
        UploadDeviceBean uploadDeviceBean = new UploadDeviceBean();
        uploadDeviceBean.setUserId(userId);
        uploadDeviceBean.setSrc(src);

        List<DeviceTokenEntity> tokenList = new ArrayList<>();
        // Each token is added only when non-empty, getuiToken tagged "1" and umengToken "2"; with
        // both present getui comes first, and with neither the list serializes to [].
        if (!TextUtils.isEmpty(getuiToken)) {
            tokenList.add(new DeviceTokenEntity("1", getuiToken));
        }
        if (!TextUtils.isEmpty(umengToken)) {
            tokenList.add(new DeviceTokenEntity("2", umengToken));
        }

        // The list is turned into a JSON string first and stored in the bean as that text, then
        // the whole bean is serialized again for the body.
        uploadDeviceBean.setDeviceIdentityList(new Gson().toJson(tokenList));
        String str = new Gson().toJson(uploadDeviceBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);

        //向消息服务解绑设备令牌
        getMessageHttpService().unbindUserDeviceToken(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Only the Disposable is registered and no beginRequest is made; errors and
                // completion are not passed on, so the presenter hears only of a successful reply
                // through onUnBindUserDeviceToken.
                response.addDisposable(disposable);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                response.onUnBindUserDeviceToken(baseBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getMinVersionCode(final LoginPresenter response) {
        getUserHttpService().getMenus().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<MenuBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                response.addDisposable(d);
                response.beginRequest();
            }

            @Override
            public void onNext(MenuBean menuBean) {
                response.onGetMinVersionCode(menuBean);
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
