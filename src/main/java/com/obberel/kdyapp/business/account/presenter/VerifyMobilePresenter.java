package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 手机验证Presenter接口
 */
public interface VerifyMobilePresenter extends BaseResponse {
    /**
     * 发送验证请求
     * @param mobile
     * @param imageCodeId
     * @param imageCode
     */
    void sendVerifyCode(String mobile, String imageCodeId, String imageCode);

    /**
     * 发送验证请求反馈
     * @param baseBean
     */
    void onSendVerifyCode(BaseBean baseBean);

    /**
     * 异步校验验证码请求
     * @param mobile
     * @param code
     */
    void checkVerifyCode(String mobile, String code);

    /**
     * 异步校验验证码反馈
     * @param baseBean
     */
    void onCheckVerifyCode(BaseBean baseBean);

    /**
     * 获取图片验证码
     */
    void getImageCheckCode();

    /**
     * 获取图片验证码反馈
     *
     * @param bean
     */
    void onGetImageCheckCode(ImageCheckCodeBean bean);

    /**
     * 刷新图片验证码
     */
    void refreshCheckCodeImage();

    /**
     * 刷新图片验证码反馈
     *
     * @param bean
     */
    void onRefreshCheckCodeImage(ImageCheckCodeBean bean);
}
