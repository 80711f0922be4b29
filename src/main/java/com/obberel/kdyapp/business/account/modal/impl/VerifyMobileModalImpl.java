/*
 * Sends the mobile-verification requests through the user HTTP service and hands each result back
 * to the VerifyMobilePresenter passed to that call. Each method builds a string map and turns it
 * into a request body with createRequestBody. It then subscribes so the call runs on the RxJava IO
 * scheduler while callbacks arrive on the Android main thread. Every subscription's Disposable
 * goes to the presenter through addDisposable, results go to the matching on... callback, and
 * errors go to the presenter's onError. The instance keeps no state of its own between calls.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.account.modal.VerifyMobileModal;
import com.obberel.kdyapp.business.account.presenter.VerifyMobilePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机验证Modal
 */
public class VerifyMobileModalImpl extends BaseModal implements VerifyMobileModal {
    @Override
    public void sendVerifyCode(String mobile, String imageCodeId, String imageCode,
                               final VerifyMobilePresenter response) {
        // Only the mobile number goes in the body, under "tel"; the image code id and the typed
        // image code are passed to the service as separate arguments.
        Map<String, String> map = new HashMap<>();
        map.put("tel", mobile);
        getUserHttpService().sendVerifyCode(createRequestBody(map), imageCodeId, imageCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable to the presenter lets it cancel the request; no
                        // beginRequest is signalled for this request.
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
    public void checkVerifyCode(String mobile, String code, final VerifyMobilePresenter response) {
        // The body carries both the number under "tel" and the SMS code under "verifyCode"; the
        // server's answer arrives as a plain BaseBean through onCheckVerifyCode.
        Map<String, String> map = new HashMap<>();
        map.put("tel", mobile);
        map.put("verifyCode", code);
        getUserHttpService().checkVerifyCode(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        response.onCheckVerifyCode(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // By the RxJava contract onComplete runs only after a successful stream;
                        // after a failure only onError runs, so endRequest is reached here only
                        // when the call completes normally.
                        response.endRequest();
                    }
                });
    }

    @Override
    public void getImageCheckCode(final VerifyMobilePresenter response) {
        // refreshCheckCodeImage sends the same three fields with the same values; width and height
        // go as the strings "74" and "35", not as numbers.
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
                        response.addDisposable(d);
                        // beginRequest follows addDisposable, and on success endRequest in
                        // onComplete closes it; of the four requests in this class, only this
                        // first image fetch calls beginRequest.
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
    public void refreshCheckCodeImage(final VerifyMobilePresenter response) {
        // Sends a body identical to getImageCheckCode's, but delivers the new image to
        // onRefreshCheckCodeImage and does not call beginRequest.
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
