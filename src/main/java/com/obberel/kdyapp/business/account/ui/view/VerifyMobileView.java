/*
 * Phone verification callbacks: an image check code fetched or refreshed, a verification code
 * sent, and the entered code accepted.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;

public interface VerifyMobileView extends BaseView {
    /**
     * @brief 成功获取图中验证码
     */
    void onGetImageCheckCode(ImageCheckCodeBean.ResultData resultData);

    void onRefreshCheckCodeImage(ImageCheckCodeBean.ResultData resultData);

    void onSendVerifyCodeOk();

    void onCheckVerifyCodeOk();
}
