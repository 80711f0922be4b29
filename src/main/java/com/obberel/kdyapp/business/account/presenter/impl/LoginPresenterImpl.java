/*
 * Handles login, device-token unbinding and the minimum-version check through LoginModalImpl, with
 * this presenter as the callback target for each request. A login reply reaches the LoginView as a
 * result, as a not-registered notice, or as an error through onError. Unbinding and the version
 * check read or write the shared GlobalData, and their failures are only printed, never passed to
 * onError.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import android.util.Log;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.account.modal.LoginModal;
import com.obberel.kdyapp.business.account.modal.impl.LoginModalImpl;
import com.obberel.kdyapp.business.account.presenter.LoginPresenter;
import com.obberel.kdyapp.business.account.ui.view.LoginView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录Presenter实现
 */
public class LoginPresenterImpl extends BasePresenter implements LoginPresenter {
    protected LoginModal mLoginModal;
    protected LoginView mLoginView;

    public LoginPresenterImpl(LoginView view) {
        super(view);
        mLoginModal = new LoginModalImpl();
        mLoginView = view;
    }

    @Override
    public void login(String userName, String userPwd, String verifyCode) {
        try {
            // The constant "2" goes to the modal along with the credentials; the same value is
            // passed when unbinding the device token.
            mLoginModal.login(userName, userPwd, verifyCode, "2", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onLogin(LoginBean loginBean) {
        try {
            // RESPONSE_USER_NOT_EXIST goes to onUserNotRegister instead of onError. Every other
            // non-zero code is reported as an error.
            int validateResult = translateResponseCode(loginBean);
            if (validateResult == ResponseDefine.RESPONSE_OK) {
                mLoginView.onLogin(loginBean.getData());
            } else if (ResponseDefine.RESPONSE_USER_NOT_EXIST == validateResult) {
                // 用户未注册
                mLoginView.onUserNotRegister();
            } else {
                throw new KdyAppException(validateResult, loginBean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void unBindUserDeviceToken() {
        try {
            // The user id comes from GlobalData rather than a parameter; StringUtils.isEmpty
            // treats both null and "" as absent, and either ends the call without a request.
            String localUserId = GlobalData.getInstance().getLocalUserId();
            Log.d(getClass().getName(), "local userId=>" + localUserId);
            if (StringUtils.isEmpty(localUserId)) {
                return;
            }
            // Both stored device tokens are read from GlobalData at call time and sent together in
            // one request.
            mLoginModal.unBindUserDeviceToken(localUserId,
                    "2",
                    GlobalData.getInstance().getUmengDeviceToken(),
                    GlobalData.getInstance().getGetuiDeviceToken(),
                    this);
        } catch (Exception e) {
            // Failures here are only printed; neither onError nor the view is told.
            e.printStackTrace();
        }
    }

    @Override
    public void onUnBindUserDeviceToken(BaseBean bean) {
    }

    @Override
    public void getMinVersionCode() {
        try {
            mLoginModal.getMinVersionCode(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetMinVersionCode(MenuBean menuBean) {
        try {
            int validateResult = translateResponseCode(menuBean);
            if (validateResult == ResponseDefine.RESPONSE_OK) {
                // The version code string must parse as an int, for example "105" gives 105.
                // A null or non-numeric value throws. The catch only prints it, so the minimum
                // version stays unchanged and onGetAppMinVersion is not called.
                int min = Integer.parseInt(menuBean.getData().getForceUpdateData().getAndroidVerCode());
                // The value is stored before the view is notified, so GlobalData already holds the
                // new minimum when onGetAppMinVersion runs.
                GlobalData.getInstance().setMinUpdateVersionCode(min);
                mLoginView.onGetAppMinVersion();
            } else {
                // Unlike login, a non-OK code here is thrown only for the catch below to print;
                // onError is not called, so the view gets no feedback.
                throw new KdyAppException(validateResult, menuBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
