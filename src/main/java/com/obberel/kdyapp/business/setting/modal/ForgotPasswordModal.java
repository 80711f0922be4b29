package com.obberel.kdyapp.business.setting.modal;

import com.obberel.kdyapp.business.setting.presenter.ForgotPasswordPresenter;

/**
 * desc   : 忘记密码model
 */
public interface ForgotPasswordModal {

    //更新密码
    void updatePassword(String loginName, String newPassword, String verifyCode, ForgotPasswordPresenter presenter);

    //发送手机验证码
    void sendVerifyCode(String loginName, String imageCodeId, String imageCode, ForgotPasswordPresenter presenter);

    //获取图形验证码
    void getImageCheckCode(ForgotPasswordPresenter presenter);

    //刷新图形验证码
    void refreshCheckCodeImage(ForgotPasswordPresenter presenter);
}
