/*
 * Declares the forgot-password presenter contract. Each request (password update, SMS verify code,
 * image check code, image refresh) is paired with an on-method that takes its reply bean. The
 * interface also extends BaseResponse.
 */
package com.obberel.kdyapp.business.setting.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface ForgotPasswordPresenter extends BaseResponse {
    void updatePassword(String loginName, String password, String checkCode);
    void sendVerifyCode(String loginName, String imageCodeId, String imageCode);
    void onUpdatePassword(BaseBean baseBean);
    void onSendVerifyCode(BaseBean baseBean);

    void getImageCheckCode();
    void onGetImageCheckCode(ImageCheckCodeBean imageCheckCodeBean);
    void refreshCheckCodeImage();
    void onRefreshCheckCodeImage(ImageCheckCodeBean imageCheckCodeBean);
}
