/*
 * Model contract for mobile verification. It fetches or refreshes an image check code, sends a
 * verify code to a mobile number along with an image code id and code, and checks the code the
 * user enters.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.VerifyMobilePresenter;

public interface VerifyMobileModal {
    void getImageCheckCode(final VerifyMobilePresenter presenter);
    void refreshCheckCodeImage(final VerifyMobilePresenter presenter);
    void sendVerifyCode(String mobile,
                        String imageCodeId,
                        String imageCode,
                        final VerifyMobilePresenter response);
    void checkVerifyCode(String mobile,
                         String verifyCode,
                         final VerifyMobilePresenter presenter);
}
