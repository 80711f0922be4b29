/*
 * Runs mobile verification in three request and callback pairs: the image check code, sending a
 * verify code to a mobile number along with an image code id and answer, and checking the verify
 * code the user enters. Each request method passes its inputs and this presenter to
 * VerifyMobileModalImpl and catches local exceptions into onError. Each callback turns the bean
 * into a code with translateResponseCode, and 0 calls the matching success method on the view.
 * Other codes become a KdyAppException that carries the server message, except in the image
 * refresh, which ignores failure.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.account.modal.VerifyMobileModal;
import com.obberel.kdyapp.business.account.modal.impl.VerifyMobileModalImpl;
import com.obberel.kdyapp.business.account.presenter.VerifyMobilePresenter;
import com.obberel.kdyapp.business.account.ui.view.VerifyMobileView;
import com.obberel.kdyapp.exception.KdyAppException;

/**
 * Description: 获取和验证手机验证码
 */
public class VerifyMobilePresenterImpl extends BasePresenter implements VerifyMobilePresenter {

    private VerifyMobileModal mVerifyMobileModal;
    private VerifyMobileView  mVerifyMobileView;

    public VerifyMobilePresenterImpl(VerifyMobileView verifyMobileView) {
        super(verifyMobileView);
        mVerifyMobileView = verifyMobileView;
        mVerifyMobileModal = new VerifyMobileModalImpl();
    }

    @Override
    public void sendVerifyCode(String mobile, String imageCodeId, String imageCode) {
        try {
            // imageCodeId and imageCode are forwarded unchanged; nothing is validated here, so
            // empty input reaches the modal.
            mVerifyMobileModal.sendVerifyCode(mobile, imageCodeId, imageCode, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onSendVerifyCode(BaseBean response) {
        try {
            int coder = translateResponseCode(response);
            if (coder == 0) {
                mVerifyMobileView.onSendVerifyCodeOk();
            } else {
                throw new KdyAppException(coder, response.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void checkVerifyCode(String mobile, String verifyCode) {
        try {
            // mobile and verifyCode also go to the modal without any local check.
            mVerifyMobileModal.checkVerifyCode(mobile, verifyCode, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onCheckVerifyCode(BaseBean response) {
        try {
            int coder = translateResponseCode(response);
            if (coder == 0) {
                // Only success is signalled; the view gets no data from the bean.
                mVerifyMobileView.onCheckVerifyCodeOk();
            } else {
                throw new KdyAppException(coder, response.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }


    @Override
    public void getImageCheckCode() {
        try {
            mVerifyMobileModal.getImageCheckCode(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetImageCheckCode(ImageCheckCodeBean response) {
        try {
            // A non-zero code reaches the view through onError with the server message.
            int coder = translateResponseCode(response);
            if (coder == 0) {
                mVerifyMobileView.onGetImageCheckCode(response.getData());
            } else {
                throw new KdyAppException(coder, response.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void refreshCheckCodeImage() {
        try {
            // The request side matches getImageCheckCode, but the callback below treats failure
            // differently.
            mVerifyMobileModal.refreshCheckCodeImage(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onRefreshCheckCodeImage(ImageCheckCodeBean response) {
        try {
            // A failed refresh leaves the view untouched and raises no error.
            int coder = translateResponseCode(response);
            if (coder == 0) {
                mVerifyMobileView.onRefreshCheckCodeImage(response.getData());
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
