package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.LoginPresenter;

/**
 * Every call returns nothing and reports back through the given LoginPresenter.
 */
public interface LoginModal {
    void login(String userId,String userPass,String deviceId,String mobileAccount, final LoginPresenter presenter);

    /**
     * Takes the old orgToken together with userId, deviceId and mobileAccount.
     */
    void unBindUserDeviceToken(String orgToken,String userId,String deviceId,String mobileAccount,final LoginPresenter presenter);

    void getMinVersionCode(final LoginPresenter presenter);

    void getUserInfo(final String userId,final LoginPresenter presenter);
}
