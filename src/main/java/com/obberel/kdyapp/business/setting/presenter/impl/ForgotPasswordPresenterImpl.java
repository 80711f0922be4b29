/*
 * Relays the forgot-password screen's requests to a ForgotPasswordModalImpl and turns each reply
 * bean into a view callback. Every request method hands its arguments plus this presenter to the
 * modal. The matching on-method compares the translated code with RESPONSE_OK. A mismatch becomes
 * a KdyAppException sent to onError; otherwise the view gets a success call or the reply data. An
 * exception thrown while starting a request is only printed, so the view receives no callback for
 * it.
 */
package com.obberel.kdyapp.business.setting.presenter.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.setting.modal.ForgotPasswordModal;
import com.obberel.kdyapp.business.setting.modal.impl.ForgotPasswordModalImpl;
import com.obberel.kdyapp.business.setting.presenter.ForgotPasswordPresenter;
import com.obberel.kdyapp.business.setting.ui.view.ForgotPasswordView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class ForgotPasswordPresenterImpl extends BasePresenter implements ForgotPasswordPresenter {
    /**
     * The same view is given to BasePresenter in the constructor and receives every success
     * callback below.
     */
    protected ForgotPasswordView mForgotPasswordView = null;
    protected ForgotPasswordModal mForgotPasswordModal = null;

    public ForgotPasswordPresenterImpl(ForgotPasswordView forgotPasswordView) {
        super(forgotPasswordView);
        mForgotPasswordView = forgotPasswordView;
        // The modal is created here rather than passed in, so each presenter instance has its own
        // ForgotPasswordModalImpl.
        mForgotPasswordModal = new ForgotPasswordModalImpl();
    }

    @Override
    public void updatePassword(String loginName, String password, String checkCode) {
        try {
            // This presenter is passed as the reply receiver; onUpdatePassword is the method that
            // handles the resulting bean.
            mForgotPasswordModal.updatePassword(loginName, password, checkCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdatePassword(BaseBean baseBean) {
        try {
            // A code other than RESPONSE_OK is rethrown as a KdyAppException carrying the server
            // message. That way failures and any exception from the view call all leave through
            // onError.
            int code = translateResponseCode(baseBean);
            if (ResponseDefine.RESPONSE_OK != code) {
                throw new KdyAppException(code, baseBean.getMsg());
            }
            mForgotPasswordView.onUpdateSuccess();
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void sendVerifyCode(String loginName, String imageCodeId, String imageCode) {
        try {
            // The image code id and its typed text come from the check-code dialog, which the
            // activity shows before this call.
            mForgotPasswordModal.sendVerifyCode(loginName, imageCodeId, imageCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendVerifyCode(BaseBean baseBean) {
        try {
            int code = translateResponseCode(baseBean);
            if (ResponseDefine.RESPONSE_OK != code) {
                throw new KdyAppException(code, baseBean.getMsg());
            }
            mForgotPasswordView.onSendVerifyCodeOk();
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getImageCheckCode() {
        try {
            mForgotPasswordModal.getImageCheckCode(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetImageCheckCode(ImageCheckCodeBean imageCheckCodeBean) {
        try {
            int code = translateResponseCode(imageCheckCodeBean);
            if (ResponseDefine.RESPONSE_OK != code) {
                throw new KdyAppException(code, imageCheckCodeBean.getMsg());
            }
            // Only the bean's data part reaches the view, which opens the check-code dialog with
            // its image and code id.
            mForgotPasswordView.onGetImageCheckCode(imageCheckCodeBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void refreshCheckCodeImage() {
        try {
            mForgotPasswordModal.refreshCheckCodeImage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshCheckCodeImage(ImageCheckCodeBean imageCheckCodeBean) {
        try {
            int code = translateResponseCode(imageCheckCodeBean);
            if (ResponseDefine.RESPONSE_OK != code) {
                throw new KdyAppException(code, imageCheckCodeBean.getMsg());
            }
            // Same check as onGetImageCheckCode, but the data goes to the refresh callback, which
            // updates the dialog already on screen instead of opening a new one.
            mForgotPasswordView.onRefreshCheckCodeImage(imageCheckCodeBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }
}
