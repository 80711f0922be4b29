/*
 * Registration callbacks: agreement state, an image check code fetched or refreshed, a
 * verification code sent, registration finished, and login success or failure.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;

public interface RegisterView extends BaseView {
    void setISAgreeAgreement(boolean isAgree);

    /*成功获取图中验证码*/
    void onGetImageCheckCode(ImageCheckCodeBean.ResultData resultData);

    /*刷新验证码*/
    void onRefreshCheckCodeImage(ImageCheckCodeBean.ResultData resultData);

    /*发送验证码成功*/
    void onSendVerifyCodeOk();

    /*注册成功*/
    void onRegisterOk();

    void onLogin(LoginBean.ResultData resultData);

    void onLoginError();
}
