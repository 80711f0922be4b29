/*
 * Submits a real-name check made of a certificate name and an ID card number, and records the
 * result. verifyUser calls VerifyUserModalImpl with this presenter. onVerifyUser passes only the
 * verify status from the reply to the view. setUserVerifyOk stores a given status on the global
 * UserInfo.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.VerifyUserBean;
import com.obberel.kdyapp.business.account.modal.VerifyUserModal;
import com.obberel.kdyapp.business.account.modal.impl.VerifyUserModalImpl;
import com.obberel.kdyapp.business.account.presenter.VerifyUserPresenter;
import com.obberel.kdyapp.business.account.ui.view.VerifyUserView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;

public class VerifyUserPresenterImpl extends BasePresenter implements VerifyUserPresenter {

    private VerifyUserModal mVerifyUserModal;
    private VerifyUserView mVerifyUserView;

    public VerifyUserPresenterImpl(VerifyUserView verifyUserView) {
        super(verifyUserView);
        this.mVerifyUserView = verifyUserView;
        this.mVerifyUserModal = new VerifyUserModalImpl();
    }

    @Override
    public void verifyUser(String certName, String idCard) {
        try {
            // The first argument is always the fixed string "1"; only the name and the card number
            // come from the caller.
            mVerifyUserModal.verifyUser("1", certName, idCard, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onVerifyUser(VerifyUserBean response) {
        try {
            int coder = translateResponseCode(response);
            if (coder == 0) {
                mVerifyUserView.onVerifyUser(response.getData().getVerifyStatus());
            } else {
                throw new KdyAppException(coder,response.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void setUserVerifyOk(String verifyStatus) {
        try {
            GlobalData.getInstance().getUserInfo().setVerifyStatus(verifyStatus);
        } catch (Exception e) {
            // Failures, such as a missing session user, are only printed and never reach onError,
            // so the view gets no feedback.
            e.printStackTrace();
        }
    }

}
