/*
 * Sends the modify-password requests and routes each reply to a ModifyPasswordPresenter. Every
 * method packs its fields into a string map, wraps it with createRequestBody and calls the user
 * HTTP service. Each call is subscribed on the io scheduler and observed on the Android main
 * thread, so presenter callbacks run there. Each Observer registers its Disposable with the
 * presenter, hands the reply to a matching callback and sends errors to presenter.onError.
 * modifyPassword calls beginRequest on subscribe and endRequest on completion; sendVerifyCode also
 * calls endRequest on completion.
 */
package com.obberel.kdyapp.business.setting.modal.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.setting.modal.ModifyPasswordModal;
import com.obberel.kdyapp.business.setting.presenter.ModifyPasswordPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 修改密码Modal实现类
 */
public class ModifyPasswordModalImpl extends BaseModal implements ModifyPasswordModal {

    /**
     * Uses the same updatePassword service call as the forgot-password flow, with loginName,
     * newPassword and verifyCode as the body. The reply goes to onModifyPassword.
     */
    @Override
    public void modifyPassword(String loginName, String newPassword, String verifyCode, final ModifyPasswordPresenter presenter) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("newPassword", newPassword);
        map.put("verifyCode", verifyCode);
        getUserHttpService().updatePassword(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    // Registering the Disposable first gives the presenter a handle to cancel the
                    // call.
                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                        // beginRequest follows addDisposable. If the call fails, onError is the
                        // last callback, and onComplete never runs, so neither does its
                        // endRequest.
                        presenter.beginRequest();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        presenter.onModifyPassword(baseBean);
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
    public void sendVerifyCode(String loginName, String imageCodeId, String imageCode, final ModifyPasswordPresenter presenter) {
        Map<String, String> map = new HashMap<>();
        // The login name is sent as tel. The image code id and the entered image code are passed
        // as separate service arguments, outside the body.
        map.put("tel", loginName);
        getUserHttpService().sendVerifyCode(createRequestBody(map),imageCodeId, imageCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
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

                    @Override
                    public void onComplete() {
                        // Reached only after the stream completes; onSubscribe above registered
                        // the Disposable but did not call beginRequest.
                        presenter.endRequest();
                    }
                });
    }

    @Override
    public void getImageCheckCode(final ModifyPasswordPresenter presenter) {
        Map<String, String> map = new HashMap<>();
        // These are fixed request values shared with refreshCheckCodeImage; the two methods differ
        // only in which presenter callback receives the image.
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

                    // Nothing to finish, since this request never called beginRequest.
                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Repeats the getImageCheckCode request and reports to onRefreshCheckCodeImage instead of
     * onGetImageCheckCode.
     */
    @Override
    public void refreshCheckCodeImage(final ModifyPasswordPresenter presenter) {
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
