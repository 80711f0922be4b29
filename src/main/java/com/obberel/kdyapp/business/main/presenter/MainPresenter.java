/*
 * Contract between the home view, the modal and the presenter. Each getX or action method starts a
 * request, and the matching onX method is the callback the modal invokes with the server's bean.
 * Extending BaseResponse supplies the shared callbacks the modal also calls: addDisposable,
 * onError and endRequest.
 */
package com.obberel.kdyapp.business.main.presenter;

import android.content.Context;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.main.http.bean.AccountBalanceBean;
import com.obberel.kdyapp.business.main.http.bean.AdListBean;
import com.obberel.kdyapp.business.main.http.bean.PostCountBean;
import com.obberel.kdyapp.business.main.http.bean.QryRealTelBean;
import com.obberel.kdyapp.network.bean.UserBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 业务交互Presenter层
 */
public interface MainPresenter extends BaseResponse {

    void getAdScene(String userId);

    void onGetAdScene(AdListBean adListBean);

    void getUserInfo();

    void onGetUserInfo(UserBean userBean);

    void getAccountBalance();

    void onGetAccountBalance(AccountBalanceBean accountBalanceBean);

    void getYesterdayPostExpressCount();

    void onGetYesterdayPostExpressCount(PostCountBean postCountBean);

    void getUnTakeExpExceptReceiverTimeoutCount();

    void onGetUnTakeExpExceptReceiverTimeoutCount(PostCountBean postCountBean);

    void getReceiverTimeoutExpCount();

    void onGetReceiverTimeoutExpCount(PostCountBean postCountBean);

    void getPickedSendExpCount();

    void onGetPickedSendExpCount(PostCountBean data);

    void getUserAuthority();

    void onGetUserAuthority(MenuBean menuBean);

    /**
     * Answers true when the stored login token is missing or expired.
     */
    boolean isUserLoginInvalid(Context activity);

    void uploadDeviceToken();

    void onUploadDeviceToken(BaseBean baseBean);

    void getQryRealTel(String postmanId, String expressNumber);

    void onQryRealTel(QryRealTelBean qryRealTelBean);

    /**
     * Separate from isUserLoginInvalid; the implementation returns a fixed answer.
     */
    boolean isTokenInvalid();
}
