/*
 * Sends the search screen's express requests and routes each reply back to the
 * SearchExpressPresenter passed in as response. Each method builds a String map of parameters,
 * wraps it with createRequestBody, and calls one endpoint on the express or user HTTP service. The
 * network call runs on the io scheduler and the results arrive on the Android main thread. Every
 * inline observer follows one pattern: on subscribe it registers the disposable and calls
 * beginRequest, then it forwards the bean to the matching on* callback, forwards failures to
 * onError, and calls endRequest on completion.
 */
package com.obberel.kdyapp.business.express.modal.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.express.http.bean.CheckCodeLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressSearchBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorCheckBean;
import com.obberel.kdyapp.business.express.modal.SearchExpressModal;
import com.obberel.kdyapp.business.express.presenter.SearchExpressPresenter;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so each call is independent and several requests can run at once against the
 * same presenter, each with its own disposable.
 */
public class SearchExpressModalImpl extends BaseModal implements SearchExpressModal {

    @Override
    public void searchExpress(String searchParam, String postmanTel, int pageNo, int pageSize, final SearchExpressPresenter response) {
        // Every value goes in as a String, so the ints are converted first: pageNo 2 and pageSize
        // 20 are sent as "2" and "20".
        Map<String, String> params = new HashMap<>();
        params.put("searchParam", searchParam);
        params.put("postmanTel", postmanTel);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // subscribeOn puts the network call on an io thread even though it comes after observeOn.
        // observeOn then moves onNext, onError and onComplete to the main thread, so the
        // presenter's callbacks run there.
        getExpressHttpService().queryPostmanExpSearch(createRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ExpressSearchBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe on the thread that called subscribe, before the
                        // request starts, so the presenter holds the disposable and can cancel the
                        // call before any reply arrives.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(ExpressSearchBean expressSearchBean) {
                        response.onSearchExpress(expressSearchBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream ends with either onError or onComplete and never both, so on
                        // failure endRequest is not reached here and the request state is left to
                        // the presenter's onError.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after onNext has delivered the reply, so endRequest always
                        // follows onSearchExpress.
                        response.endRequest();
                    }
                });
    }

    /**
     * Sends only the expressId key to queryExpressLogList and passes the ExpressLogListBean to
     * onGetExpressLog.
     */
    @Override
    public void getExpressLog(String expressId, final SearchExpressPresenter response) {
        Map<String, String> params = new HashMap<>();
        params.put("expressId", expressId);
        getExpressHttpService().queryExpressLogList(createRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<ExpressLogListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(ExpressLogListBean expressLogListBean) {
                        response.onGetExpressLog(expressLogListBean);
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
     * Calls resendTakeCodeMessage with expressId, receiverTel and sendType. The reply is a plain
     * BaseBean, which is passed unchanged to onResendTakeCode.
     */
    @Override
    public void resendTakeCode(String expressId, String receiverTel, String sendType, final SearchExpressPresenter response) {
        Map<String, String> params = new HashMap<>();
        params.put("expressId", expressId);
        params.put("receiverTel", receiverTel);
        params.put("sendType", sendType);
        getExpressHttpService().resendTakeCodeMessage(createRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        response.onResendTakeCode(baseBean);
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
     * Sends expressId alone to queryPickupCodeMsgByExpressId and passes the CheckCodeLogListBean
     * to onGetCheckCodeLogList.
     */
    @Override
    public void getCheckCodeLogList(String expressId, final SearchExpressPresenter response) {
        Map<String, String> params = new HashMap<>();
        params.put("expressId", expressId);
        getExpressHttpService().queryPickupCodeMsgByExpressId(createRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CheckCodeLogListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(CheckCodeLogListBean checkCodeLogListBean) {
                        response.onGetCheckCodeLogList(checkCodeLogListBean);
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
     * This method and the two monitor methods below use getUserHttpService rather than
     * getExpressHttpService.
     */
    @Override
    public void sendStoreExpressRenew(String serialNo, String siteId, String expressId, String postmanTel, final SearchExpressPresenter response) {
        Map<String, String> params = new HashMap<>();
        params.put("serialNo", serialNo);
        params.put("siteId", siteId);
        params.put("expressId", expressId);
        params.put("postmanTel", postmanTel);
        // src is fixed to "2" here rather than taken from the caller, so every renew request from
        // this class carries the same value.
        params.put("src", "2");
        getUserHttpService().sendStoreExpressRenew(createRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<StoreExpressRenewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(StoreExpressRenewBean bean) {
                        response.onStoreExpressRenew(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here go to the two-argument onError with the code 2, while every
                        // other request in this class uses the one-argument form, so this failure
                        // reaches the presenter by a different path.
                        response.onError(2, e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });

    }

    /**
     * Sends monitorRequestId alone and passes the QryExpressMonitorBean to onQryExpressMonitor.
     */
    @Override
    public void sendQryExpressMonitor(String monitorRequestId, final SearchExpressPresenter response) {
        Map<String, String> params = new HashMap<>();
        params.put("monitorRequestId", monitorRequestId);
        getUserHttpService().sendQryExpressMonitor(createRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QryExpressMonitorBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(QryExpressMonitorBean bean) {
                        response.onQryExpressMonitor(bean);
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
     * Unlike sendStoreExpressRenew, src here comes from the caller. It is sent with expressId and
     * requestUser to sendRequestExpressMonitorCheck.
     */
    @Override
    public void sendRequestExpressMonitorCheck(String expressId, String requestUser, String src, final SearchExpressPresenter response) {
        Map<String, String> params = new HashMap<>();
        params.put("expressId", expressId);
        params.put("requestUser", requestUser);
        params.put("src", src);
        getUserHttpService().sendRequestExpressMonitorCheck(createRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RequestExpressMonitorCheckBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(RequestExpressMonitorCheckBean bean) {
                        response.onRequestExpressMonitorCheck(bean);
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
