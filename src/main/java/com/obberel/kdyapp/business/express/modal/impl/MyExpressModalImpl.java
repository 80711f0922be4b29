/*
 * Implements the express screen's data calls with one repeated pattern. Where there are arguments,
 * it builds a string map of them and wraps it with the inherited createRequestBody. It then calls
 * an endpoint on the express or the user HTTP service and subscribes an observer that forwards
 * every event to MyExpressPresenter. Each chain runs the request on the io scheduler and observes
 * on the Android main thread, so presenter callbacks happen on the UI thread. For every call the
 * presenter first gets the Disposable and beginRequest, then the typed bean through a method
 * matching the call, and finally either onError or endRequest. This class declares no fields, so
 * nothing is kept between calls.
 */
package com.obberel.kdyapp.business.express.modal.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.express.http.bean.CheckCodeLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressLogListBean;
import com.obberel.kdyapp.business.express.http.bean.PostmanExpNumBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorCheckBean;
import com.obberel.kdyapp.business.express.http.bean.SiteExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.TakenExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.TimeoutExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.UnTakenExpressListBean;
import com.obberel.kdyapp.business.express.modal.MyExpressModal;
import com.obberel.kdyapp.business.express.presenter.MyExpressPresenter;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyExpressModalImpl extends BaseModal implements MyExpressModal {

    /**
     * Loads the postman express-number list with no request body and hands the PostmanExpNumBean
     * to onGetPostmanExpNumList.
     */
    @Override
    public void getPostmanExpNumList(final MyExpressPresenter response) {
        // subscribeOn affects the whole chain wherever it is written, so the request runs on io
        // even though observeOn comes first; observeOn moves only the downstream callbacks to the
        // main thread.
        getExpressHttpService().queryPostmanExpNumList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PostmanExpNumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is registered before beginRequest is called, so the
                        // presenter owns the cancel handle from the start of the request.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(PostmanExpNumBean postmanExpNumBean) {
                        response.onGetPostmanExpNumList(postmanExpNumBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava sends onError or onComplete but never both, so after an error the
                        // endRequest below is not reached.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when the call finishes without an error.
                        response.endRequest();
                    }
                });
    }

    /**
     * Loads the untaken-express site list with no request body; the SiteExpressListBean goes to
     * onGetUnTakeExpressSiteList.
     */
    @Override
    public void getUnTakeExpressSiteList(final MyExpressPresenter response) {
        getExpressHttpService().queryPostmanUnTakeSiteList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SiteExpressListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(SiteExpressListBean siteExpressListBean) {
                        // getTimeoutExpressSiteList returns the same bean type, but the two go to
                        // different presenter methods, which keeps the two site lists apart.
                        response.onGetUnTakeExpressSiteList(siteExpressListBean);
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
    public void getTakenExpressSiteList(MyExpressPresenter response) {
    }

    /**
     * Loads the sites with timed-out express for one postman and timeout type, reporting to
     * onGetTimeoutExpressSiteList.
     */
    @Override
    public void getTimeoutExpressSiteList(String postmanId, String timeoutType, final MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("postmanId", postmanId);
        // timeoutType is passed through as the caller's string; no value is checked here.
        map.put("timeoutType", timeoutType);
        // The two-entry map is the whole request body for queryReceiverTimeoutSiteList.
        getExpressHttpService().queryReceiverTimeoutSiteList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SiteExpressListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(SiteExpressListBean siteExpressListBean) {
                        response.onGetTimeoutExpressSiteList(siteExpressListBean);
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
     * Loads one page of untaken express at one site through queryPostmanUnTakeExpList.
     */
    @Override
    public void getUnTakenExpressList(String siteId, int pageNo, int pageSize, final MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        // The body map holds only strings, so the paging numbers are sent as decimal strings; for
        // example, pageNo 2 and pageSize 20 become "2" and "20".
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));

        getExpressHttpService().queryPostmanUnTakeExpList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UnTakenExpressListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(UnTakenExpressListBean unTakenExpressListBean) {
                        // Only the requested page comes back; this method keeps no earlier pages.
                        response.onGetUnTakenExpressList(unTakenExpressListBean);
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
     * Loads one page of timed-out express, filtered by postman, site and timeout type.
     */
    @Override
    public void getTimeoutExpressList(String postmanId, String siteId, String timeoutType, int pageNo, int pageSize, final MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("postmanId", postmanId);
        map.put("siteId", siteId);
        map.put("timeoutType", timeoutType);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        // All five values, including the stringified paging numbers, form the body for
        // queryReceiverTimeoutExpList.
        getExpressHttpService().queryReceiverTimeoutExpList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TimeoutExpressListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(TimeoutExpressListBean timeoutExpressListBean) {
                        // The TimeoutExpressListBean is passed on unchanged to
                        // onGetTimeoutExpressList.
                        response.onGetTimeoutExpressList(timeoutExpressListBean);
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
     * Loads one page of taken express, keyed by the postman's phone number rather than by a site.
     */
    @Override
    public void getTakenExpressList(String postmanTel, int pageNo, int pageSize, final MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("postmanTel", postmanTel);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));

        // The reply goes to onGetTakenExpressList, one page per call.
        getExpressHttpService().queryTakenExpressList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TakenExpressListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(TakenExpressListBean takenExpressListBean) {
                        response.onGetTakenExpressList(takenExpressListBean);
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
     * Loads the log of one express by expressId and delivers the ExpressLogListBean to
     * onGetExpressLog.
     */
    @Override
    public void getExpressLog(String expressId, final MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("expressId", expressId);
        getExpressHttpService().queryExpressLogList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ExpressLogListBean>() {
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
     * Asks the server to resend the pickup-code message of an express to receiverTel; sendType is
     * passed through as given.
     */
    @Override
    public void resendTakeCode(String expressId, String receiverTel, String sendType, final MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("expressId", expressId);
        map.put("receiverTel", receiverTel);
        map.put("sendType", sendType);
        getExpressHttpService().resendTakeCodeMessage(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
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
     * Loads the pickup-code message history of one express and reports it to
     * onGetCheckCodeLogList.
     */
    @Override
    public void getCheckCodeLogList(String expressId, final MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("expressId", expressId);
        // The endpoint looks the history up by expressId alone, the only entry in the body.
        getExpressHttpService().queryPickupCodeMsgByExpressId(createRequestBody((map)))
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
     * Renews the storage of an express at a site. The request goes through the user HTTP service
     * rather than the express one, and the reply goes to onStoreExpressRenew.
     */
    @Override
    public void sendStoreExpressRenew(String serialNo, String siteId, String expressId, String postmanTel, final MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("serialNo", serialNo);
        map.put("siteId", siteId);
        map.put("expressId", expressId);
        map.put("postmanTel", postmanTel);
        // src is fixed to "2" here instead of being taken from the caller, unlike
        // sendRequestExpressMonitorCheck, which passes its src argument through.
        map.put("src", "2");
        getUserHttpService().sendStoreExpressRenew(createRequestBody(map))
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
                        // StoreExpressRenewBean is imported from the mobileDelivery package, so
                        // this call shares that package's reply type.
                        response.onStoreExpressRenew(bean);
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
     * Queries one monitor request by monitorRequestId through the user HTTP service. response is
     * not marked final, but it is effectively final, which lets the anonymous observer capture it.
     */
    @Override
    public void sendQryExpressMonitor(String monitorRequestId, MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("monitorRequestId", monitorRequestId);
        getUserHttpService().sendQryExpressMonitor(createRequestBody(map))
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
                        // The QryExpressMonitorBean is passed on unchanged to onQryExpressMonitor.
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
     * Sends expressId, requestUser and src to sendRequestExpressMonitorCheck on the user HTTP
     * service and passes the reply to onRequestExpressMonitorCheck.
     */
    @Override
    public void sendRequestExpressMonitorCheck(String expressId, String requestUser, String src, final MyExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("expressId", expressId);
        map.put("requestUser", requestUser);
        map.put("src", src);
        getUserHttpService().sendRequestExpressMonitorCheck(createRequestBody(map))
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
                        // Only the bean is forwarded here; the expressId is not handed back with
                        // it.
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
