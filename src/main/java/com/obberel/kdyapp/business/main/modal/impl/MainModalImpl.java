/*
 * Sends each home-screen request through an HTTP service obtained from BaseModal and hands the
 * reply to the MainPresenter passed in. Every method follows one pattern. Where parameters are
 * needed it builds a request body, then subscribes with the work on the io scheduler and delivery
 * on the Android main thread. It passes the Disposable to the presenter in onSubscribe, forwards
 * the parsed bean to the matching presenter callback in onNext, and routes failures to onError.
 * endRequest is called only from onComplete. RxJava delivers either onError or onComplete, so a
 * failed request never reaches endRequest.
 */
package com.obberel.kdyapp.business.main.modal.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.main.http.bean.AccountBalanceBean;
import com.obberel.kdyapp.business.main.http.bean.AdListBean;
import com.obberel.kdyapp.business.main.http.bean.PostCountBean;
import com.obberel.kdyapp.business.main.http.bean.QryRealTelBean;
import com.obberel.kdyapp.business.main.modal.MainModal;
import com.obberel.kdyapp.business.main.presenter.MainPresenter;
import com.obberel.kdyapp.network.bean.DeviceTokenEntity;
import com.obberel.kdyapp.network.bean.UploadDeviceBean;
import com.obberel.kdyapp.network.bean.UserBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页业务交互Modal层实现
 */
public class MainModalImpl extends BaseModal implements MainModal {
    /**
     * Requests the ad list for a user and passes the AdListBean to onGetAdScene unchanged;
     * response codes are not checked here but in the presenter.
     */
    @Override
    public void getAdScene(String userId, String src, final MainPresenter response) {
        // Form parameters keyed postmanId and src; createRequestBody from BaseModal turns the map
        // into the body for getUserAdList. A null userId goes into the HashMap as is, since
        // HashMap accepts null values.
        Map<String, String> param = new HashMap<>();
        param.put("postmanId", userId);
        param.put("src", src);
        RequestBody requestBody = createRequestBody(param);

        // The observeOn before subscribeOn still works. subscribeOn moves the subscription, and so
        // the HTTP call, onto the io scheduler wherever it sits in the chain. observeOn delivers
        // onNext, onError and onComplete on the main thread, so the presenter can update the view
        // from them.
        getAdHttpService().getUserAdList(requestBody).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AdListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Runs when the subscription starts, before any result, so the presenter
                        // holds a handle to the in-flight request from the beginning.
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull AdListBean adListBean) {
                        response.onGetAdScene(adListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network and parsing failures end the stream here; RxJava then skips
                        // onComplete, so endRequest is not reached on this path.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Called only after the stream ends without an error.
                        response.endRequest();
                    }
                });
    }

    @Override
    public void getUserInfo(final MainPresenter response) {
        // Sends no parameters; the UserBean goes to onGetUserInfo, where the presenter caches the
        // user data globally.
        getUserHttpService().queryUserInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull UserBean userBean) {
                        response.onGetUserInfo(userBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    @Override
    public void getAccountBalance(String src, final MainPresenter response) {
        Map<String, String> param = new HashMap<>();
        param.put("src", src);
        RequestBody requestBody = createRequestBody(param);

        getAccountHttpService().getAccountBalance(requestBody).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AccountBalanceBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull AccountBalanceBean accountBalanceBean) {
                        response.onGetAccountBalance(accountBalanceBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    @Override
    public void getYesterdayPostExpressCount(final MainPresenter response) {
        // Takes no request body; the count comes back as a PostCountBean and goes to
        // onGetYesterdayPostExpressCount.
        getExpressHttpService().queryYesterdayPostmanExpCount().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PostCountBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull PostCountBean postCountBean) {
                        response.onGetYesterdayPostExpressCount(postCountBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    @Override
    public void getUnTakeExpExceptReceiverTimeoutCount(final MainPresenter response) {
        // Same PostCountBean flow as the yesterday count but with a different service query and
        // presenter callback; the presenter reads the number from getData().getNum().
        getExpressHttpService().queryUnTakeExpExceptReceiverTimeoutCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PostCountBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull PostCountBean postCountBean) {
                        response.onGetUnTakeExpExceptReceiverTimeoutCount(postCountBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }


    @Override
    public void getReceiverTimeoutExpCount(final MainPresenter response) {
        // Another PostCountBean query, delivered to onGetReceiverTimeoutExpCount.
        getExpressHttpService().queryReceiverTimeoutExpCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PostCountBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull PostCountBean postCountBean) {
                        response.onGetReceiverTimeoutExpCount(postCountBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    @Override
    public void getPickedSendExpCount(final MainPresenter response) {
        // Another PostCountBean query, delivered to onGetPickedSendExpCount.
        getExpressHttpService().queryPickedSendExpCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PostCountBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull PostCountBean postCountBean) {
                        response.onGetPickedSendExpCount(postCountBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    @Override
    public void getUserAuthority(final MainPresenter response) {
        // Fetches menu data through getMenus on the user service; onGetUserAuthority reads both
        // the authority list and a forced update version code from it.
        getUserHttpService().getMenus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MenuBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull MenuBean menuBean) {
                        response.onGetUserAuthority(menuBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    @Override
    public void uploadDeviceToken(String userId, String src, String umengDeviceToken, String getuiDeviceToken, final MainPresenter response) {
        UploadDeviceBean uploadDeviceBean = new UploadDeviceBean();
        uploadDeviceBean.setUserId(userId);
        uploadDeviceBean.setSrc(src);
        List<DeviceTokenEntity> deviceTokenEntityList = new ArrayList<>();
        // Each non-empty token becomes one entry, tagged "1" for the Getui token or "2" for the
        // Umeng token, with Getui first. For example, a set Umeng token and an empty Getui token
        // give a single entry tagged "2", and two empty tokens give an empty list.
        if (!TextUtils.isEmpty(getuiDeviceToken)) {
            deviceTokenEntityList.add(new DeviceTokenEntity("1", getuiDeviceToken));
        }
        if (!TextUtils.isEmpty(umengDeviceToken)) {
            deviceTokenEntityList.add(new DeviceTokenEntity("2", umengDeviceToken));
        }
        // The list is serialized to a JSON string before it is set. The outer JSON therefore
        // carries it as an escaped string, such as "[]" when there are no tokens, rather than as a
        // nested array.
        uploadDeviceBean.setDeviceIdentityList(new Gson().toJson(deviceTokenEntityList));
        String json = new Gson().toJson(uploadDeviceBean);
        // Sent with an explicit JSON content type in UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The reply is a plain BaseBean; onUploadDeviceToken checks its code only to decide
        // whether to mark the token as uploaded.
        getMessageHttpService().bindUserDeviceToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        response.onUploadDeviceToken(baseBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    @Override
    public void getQryRealTel(String postmanId, String expressNumber, String src, final MainPresenter response) {
        // Sends postman id, waybill number and src. Empty ids and numbers are rejected earlier in
        // MainPresenterImpl.getQryRealTel, so this method does no checks of its own.
        Map<String, String> param = new HashMap<>();
        param.put("postmanId", postmanId);
        param.put("expressNumber", expressNumber);
        param.put("src", src);
        RequestBody requestBody = createRequestBody(param);
        Observable<QryRealTelBean> resultObservable = getExpressHttpService().sendQryRealTel(requestBody);
        resultObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QryRealTelBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull QryRealTelBean qryRealTelBean) {
                        response.onQryRealTel(qryRealTelBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }
}
