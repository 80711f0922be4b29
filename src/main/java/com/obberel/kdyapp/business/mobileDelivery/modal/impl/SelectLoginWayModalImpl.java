/*
 * Sends the login-method screen's requests and routes each reply to a SelectLoginWayPresenter
 * method. All five methods share one shape: build a string map, wrap it with createRequestBody,
 * call the user or express HTTP service, subscribe on io and observe on the Android main thread.
 * Each observer calls addDisposable and beginRequest on subscription, the matching reply method on
 * success, onError on failure and endRequest on completion. Because RxJava ends a stream with
 * either onError or onComplete, endRequest is not reached from here after a failure.
 */
package com.obberel.kdyapp.business.mobileDelivery.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.main.http.bean.ScanCodeLoginBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.CheckSiteOccupyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryPrivacyTelBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.modal.SelectLoginWayModal;
import com.obberel.kdyapp.business.mobileDelivery.presenter.SelectLoginWayPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SelectLoginWayModalImpl extends BaseModal implements SelectLoginWayModal {
    /**
     * Sends site, postman id and timestamp to the standard terminal scan-login call. The reply
     * goes to onScanCodeLogin, which is the same callback the XBX variant uses, so the presenter
     * receives both replies through one method.
     */
    @Override
    public void scanCodeLoginTerminal(String siteId, String timestamp, String postmanId, final SelectLoginWayPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("postmanId", postmanId);
        map.put("timestamp", timestamp);

        // subscribeOn(Schedulers.io()) applies to the network call even though it comes after
        // observeOn, which only moves the callbacks to the main thread.
        getUserHttpService().scanCodeLoginTerminal(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ScanCodeLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed over first, so it is registered even if
                        // beginRequest throws.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(ScanCodeLoginBean value) {
                        response.onScanCodeLogin(value);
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

    /**
     * Uses the same request map and callbacks as scanCodeLoginTerminal; only the user service
     * method, sendXbxTerminalScanLogin, differs.
     */
    @Override
    public void scanCodeLoginXBXTerminal(String siteId, String timestamp, String postmanId, final SelectLoginWayPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("postmanId", postmanId);
        map.put("timestamp", timestamp);

        getUserHttpService().sendXbxTerminalScanLogin(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ScanCodeLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(ScanCodeLoginBean value) {
                        response.onScanCodeLogin(value);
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

    /**
     * Adds versionCode to the site, postman and timestamp fields; the reply goes to
     * onCheckSiteOccupy.
     */
    @Override
    public void sendCheckSiteOccupy(String siteId, String timestamp, String postmanId, String versionCode, final SelectLoginWayPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("postmanId", postmanId);
        map.put("timestamp", timestamp);
        map.put("versionCode", versionCode);

        getUserHttpService().sendCheckSiteOccupy(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CheckSiteOccupyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(CheckSiteOccupyBean value) {
                        response.onCheckSiteOccupy(value);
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

    /**
     * Asks the user service for the stranded express list of a postman at a site, with the reply
     * going to onQryStrandedExpressList. The response parameter is not declared final but is never
     * reassigned, so the anonymous observer can still capture it as effectively final.
     */
    @Override
    public void sendQryStrandedExpressList(String postmanId, String siteId, SelectLoginWayPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("postmanId", postmanId);

        getUserHttpService().sendQryStrandedExpressList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QryStrandedExpressListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(QryStrandedExpressListBean value) {
                        response.onQryStrandedExpressList(value);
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

    /**
     * Sends only the postman phone and, unlike the other methods here, uses the express service
     * instead of the user service. The reply goes to onQryPrivacyTel.
     */
    @Override
    public void sendQryPrivacyTel(String postmanTel, SelectLoginWayPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("postmanTel", postmanTel);

        getExpressHttpService().sendQryPrivacyTel(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QryPrivacyTelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(QryPrivacyTelBean value) {
                        response.onQryPrivacyTel(value);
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
