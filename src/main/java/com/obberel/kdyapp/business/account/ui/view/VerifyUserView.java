package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;

public interface VerifyUserView extends BaseView {

    /**
     * Receives the txNo returned by user verification.
     */
    void onVerifyUser(String txNo);
}
