/*
 * Sends the forgot-password requests and routes each reply to a ForgotPasswordPresenter. Every
 * method packs its fields into a string map, wraps it with createRequestBody and calls the user
 * HTTP service. Each call is subscribed on the io scheduler and observed on the Android main
 * thread, so presenter callbacks run there. Each Observer hands its Disposable to the presenter,
 * passes the reply to a matching presenter callback and sends any error to presenter.onError. Only
 * updatePassword brackets its call with beginRequest and endRequest.
 */
package com.obberel.kdyapp.business.setting.modal.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.setting.modal.ForgotPasswordModal;
import com.obberel.kdyapp.business.setting.presenter.ForgotPasswordPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * desc :忘记密码 ModalImpl
 */
public class ForgotPasswordModalImpl extends BaseModal implements ForgotPasswordModal {

    @Override
    public void updatePassword(String loginName, String newPassword, String verifyCode, final ForgotPasswordPresenter presenter) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("newPassword", newPassword);
        map.put("verifyCode", verifyCode);
        getUserHttpService().updatePassword(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    // The Disposable goes to the presenter before anything else, which gives the
                    // presenter a handle to cancel the call.
                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                        // beginRequest runs right after subscription, but endRequest is reached
                        // only through onComplete. If the call fails, onError is the last
                        // callback, so the presenter's onError is the last call this request
                        // makes.
                        presenter.beginRequest();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        presenter.onUpdatePassword(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        presenter.endRequest();
                    }
                });
    }

    @Override
    public void sendVerifyCode(String loginName, String imageCodeId, String imageCode, final ForgotPasswordPresenter presenter) {
        Map<String, String> map = new HashMap<>();
        // The phone number is sent under the key tel. The image code id and the typed image code
        // go to the service as separate arguments, outside the body.
        map.put("tel", loginName);
        getUserHttpService().sendVerifyCode(createRequestBody(map),imageCodeId, imageCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // No beginRequest here, so this request does not pass through the
                        // presenter's begin and end pair.
                        presenter.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        presenter.onSendVerifyCode(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.onError(e);
                    }

                    // Left empty, because the reply has already been delivered in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getImageCheckCode(final ForgotPasswordPresenter presenter) {
        Map<String, String> map = new HashMap<>();
        // These are fixed request values, the same as in refreshCheckCodeImage; only the presenter
        // callback that gets the reply differs.
        map.put("width", "74");
        map.put("height", "35");
        map.put("src", "2");
        getUserHttpService().getImgCheckCode(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ImageCheckCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                    }

                    @Override
                    public void onNext(ImageCheckCodeBean imageCheckCodeBean) {
                        presenter.onGetImageCheckCode(imageCheckCodeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Sends the same image-code request as getImageCheckCode, but delivers the result to
     * onRefreshCheckCodeImage instead of onGetImageCheckCode.
     */
    @Override
    public void refreshCheckCodeImage(final ForgotPasswordPresenter presenter) {
        Map<String, String> map = new HashMap<>();
        map.put("width", "74");
        map.put("height", "35");
        map.put("src", "2");
        getUserHttpService().getImgCheckCode(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ImageCheckCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                    }

                    @Override
                    public void onNext(ImageCheckCodeBean imageCheckCodeBean) {
                        presenter.onRefreshCheckCodeImage(imageCheckCodeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
