package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 登录Presenter接口
 */
public interface LoginPresenter extends BaseResponse {
    /**
     * 发起登录请求
     * @param userName
     * @param userPwd
     * @param verifyCode
     */
    void login(String userName, String userPwd, String verifyCode);

    /**
     * 发起登录请求结果反馈
     * @param loginBean
     */
    void onLogin(LoginBean loginBean);

    /**
     * 设备 token 解绑
     */
    void unBindUserDeviceToken();

    /**
     * 设备 token 解绑反馈
     *
     * @param bean
     */
    void onUnBindUserDeviceToken(BaseBean bean);

    /**
     * Starts the request for the minimum supported app version.
     */
    void getMinVersionCode();

    /**
     * Receives menu data whose force-update section holds the Android version code.
     */
    void onGetMinVersionCode(MenuBean menuBean);
}
