package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.RegisterPresenter;

/**
 * Every call returns nothing and reports back through the given RegisterPresenter.
 */
public interface RegisterModal {
    void getImageCheckCode(final RegisterPresenter presenter);
    void refreshCheckCodeImage(final RegisterPresenter presenter);
    void login(String mobile,
               String password,
               String deviceName,
               final RegisterPresenter presenter);

    /**
     * Takes the sessionId of the check-code image, along with mobile and type.
     */
    void sendVerifyCode(String mobile,
                        String sessionId,
                        String type,
                        final RegisterPresenter presenter);

    /**
     * Takes a onceToken and a key besides mobile, password and company id.
     */
    void register(String mobile,
                  String password,
                  String onceToken,
                  String key,
                  String expCompanyId,
                  final RegisterPresenter presenter);
}
