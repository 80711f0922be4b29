/*
 * Login screen callbacks: agreement state, the login result, a login attempt by an unregistered
 * user, and the app minimum version.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;

public interface LoginView extends BaseView {
    void setISAgreeAgreement(boolean isAgree);

    void onLogin(LoginBean.ResultData loginBean);

    /*当用户没有注册，直接操作登录功能
     */
    void onUserNotRegister();

    void onGetAppMinVersion();
}
