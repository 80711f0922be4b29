/*
 * One callback that reports the user's verification status as a string.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;

public interface VerifyUserView extends BaseView {

    void onVerifyUser(String verifyStatus);
}
