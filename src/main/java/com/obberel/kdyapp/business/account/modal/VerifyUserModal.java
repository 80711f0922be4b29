/*
 * Model contract that verifies a user by certificate type, name and number.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.VerifyUserPresenter;

public interface VerifyUserModal {
    void verifyUser(String certType, String certName,String certNo,final VerifyUserPresenter response);
}
