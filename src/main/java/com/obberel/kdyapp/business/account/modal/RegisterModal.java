/*
 * Model contract for registration. It fetches and refreshes an image check code, sends a verify
 * code using an image code id and the typed image code, registers with company and district ids,
 * and also offers login; every call reports to a RegisterPresenter.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.RegisterPresenter;

public interface RegisterModal {
    void getImageCheckCode(final RegisterPresenter presenter);
    void refreshCheckCodeImage(final RegisterPresenter presenter);
    void login(String loginName,
               String password,
               String verifyCode,
               final RegisterPresenter response);

    void sendVerifyCode(String loginName,
                        String imageCodeId,
                        String imageCode,
                        final RegisterPresenter response);

    void register(String loginName,
                  String password,
                  String verifyCode,
                  String companyId,
                  String districtId,
                  final RegisterPresenter response);
}
