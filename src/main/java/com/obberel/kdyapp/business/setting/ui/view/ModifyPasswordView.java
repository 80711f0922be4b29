/*
 * Callbacks for the modify-password screen, the same as the forgot-password ones except that
 * success is reported through onModifySuccess.
 */
package com.obberel.kdyapp.business.setting.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;

public interface ModifyPasswordView extends BaseView {
    /**
     * 密码修改成功
     */
    void onModifySuccess();

    /**
     * 短信验证码发送成功
     */
    void onSendVerifyCodeOk();

    /**
     * 成功获取图中验证码
     */
    void onGetImageCheckCode(ImageCheckCodeBean.ResultData resultData);

    /**
     * 刷新图中验证码
     */
    void onRefreshCheckCodeImage(ImageCheckCodeBean.ResultData resultData);
}
