/*
 * Model contract for the login flow: logging in with a password and verify code, unbinding a
 * user's device push tokens, fetching the minimum version code, and loading user info by login
 * name, each reporting to a LoginPresenter.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.LoginPresenter;

public interface LoginModal {
    void login(String loginName,String password,String verifyCode,String src, final LoginPresenter response);

    void unBindUserDeviceToken(String userId,String src,String umengToken,String getuiToken,final LoginPresenter response);

    void getMinVersionCode(final LoginPresenter presenter);

    void getUserInfo(final String loginName,final LoginPresenter response);
}
