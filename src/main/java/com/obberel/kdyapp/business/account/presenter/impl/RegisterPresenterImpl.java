/*
 * Drives the register screen: requesting a verify code, registering, logging in, and fetching or
 * refreshing the image check code. Each request method passes its arguments and this presenter to
 * a RegisterModalImpl and catches any exception into onError. Each on-callback converts the bean
 * with translateResponseCode and treats 0 as success. Failures are handled in three ways: most
 * callbacks raise a KdyAppException with the server message, a failed login goes to the view's
 * onLoginError, and a failed image refresh is dropped.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.business.account.modal.RegisterModal;
import com.obberel.kdyapp.business.account.modal.impl.RegisterModalImpl;
import com.obberel.kdyapp.business.account.presenter.RegisterPresenter;
import com.obberel.kdyapp.business.account.ui.view.RegisterView;
import com.obberel.kdyapp.exception.KdyAppException;

/**
 * Description: 注册相关
 */
public class RegisterPresenterImpl extends BasePresenter implements RegisterPresenter {


    /**
     * Protected, like the view below, so subclasses can use the modal and the view directly.
     */
    protected RegisterModal mRegisterModal;
    protected RegisterView  mRegisterView;

    public RegisterPresenterImpl(RegisterView registerView) {
        super(registerView);
        this.mRegisterView = registerView;
        this.mRegisterModal = new RegisterModalImpl();
    }

    @Override
    public void sendVerifyCode(String userName, String imageCodeId, String imageCode) {
        try {
            // An exception thrown while issuing the request reaches the view through onError, the
            // same path a server-side failure takes.
            mRegisterModal.sendVerifyCode(userName, imageCodeId, imageCode, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onSendVerifyCode(BaseBean response) {
        try {
            int coder = translateResponseCode(response);
            if (coder == 0) {
                mRegisterView.onSendVerifyCodeOk();
            } else {
                throw new KdyAppException(coder, response.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void register(String userName, String pwd, String verifyCode, String companyId, String districtId) {
        try {
            mRegisterModal.register(userName, pwd, verifyCode, companyId, districtId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onRegister(BaseBean response) {
        try {
            int coder = translateResponseCode(response);
            if (coder == 0) {
                // The view is told only that registration succeeded; no data from the bean is
                // passed on.
                mRegisterView.onRegisterOk();
            } else {
                throw new KdyAppException(coder, response.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void login(String userName, String pwd, String verifyCode) {
        try {
            mRegisterModal.login(userName, pwd, verifyCode, this);
        } catch (Exception e) {
            onError(e);
        }

    }

    @Override
    public void onLogin(LoginBean response) {
        try {
            int coder = translateResponseCode(response);
            if (coder == 0) {
                mRegisterView.onLogin(response.getData());
            } else {
                // Unlike the other callbacks, a non-zero login code is not turned into a
                // KdyAppException, so the server message is not forwarded and the view's
                // onLoginError decides what to show. An exception thrown in this block still goes
                // to onError.
                mRegisterView.onLoginError();
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getImageCheckCode() {
        try {
            mRegisterModal.getImageCheckCode(this);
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
                mRegisterView.onGetImageCheckCode(response.getData());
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
            mRegisterModal.refreshCheckCodeImage(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onRefreshCheckCodeImage(ImageCheckCodeBean response) {
        try {
            int coder = translateResponseCode(response);
            // A non-zero code falls through with no view call and no onError, so the view keeps
            // whatever image it already shows.
            if (coder == 0) {
                mRegisterView.onRefreshCheckCodeImage(response.getData());
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
