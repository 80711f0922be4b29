/*
 * Declares the network calls the home screen needs: ad scenes, user info, account balance, several
 * express counts, menu authority, device token upload and a real phone number lookup. Each call
 * takes the presenter that later receives its result.
 */
package com.obberel.kdyapp.business.main.modal;

import com.obberel.kdyapp.business.main.presenter.MainPresenter;

/**
 * 业务交互Modal层
 */
public interface MainModal {
    void getAdScene(String userId, String src, MainPresenter response);

    void getUserInfo(MainPresenter response);

    void getAccountBalance(String src, MainPresenter response);

    void getYesterdayPostExpressCount(MainPresenter response);

    void getUnTakeExpExceptReceiverTimeoutCount(MainPresenter response);

    void getReceiverTimeoutExpCount(MainPresenter response);

    void getPickedSendExpCount(MainPresenter response);

    void getUserAuthority(MainPresenter response);

    void uploadDeviceToken(String userId, String src, String umengDeviceToken, String getuiDeviceToken, MainPresenter response);

    void getQryRealTel(String postmanId, String expressNumber, String src, MainPresenter response);
}
