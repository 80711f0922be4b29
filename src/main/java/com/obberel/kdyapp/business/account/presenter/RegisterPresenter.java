package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 注册Presenter接口
 */
public interface RegisterPresenter extends BaseResponse {
    /**
     * 发送获取验证码请求
     * @param mobile
     * @param imageCodeId
     * @param imageCode
     */
    void sendVerifyCode(String mobile, String imageCodeId, String imageCode);

    /**
     * 发送验证码请求反馈
     * @param baseBean
     */
    void onSendVerifyCode(BaseBean baseBean);

    /**
     * 注册
     * @param mobile
     * @param pwd
     * @param confirmPwd
     * @param verifyCode
     * @param imageCode
     */
    void register(String mobile, String pwd, String confirmPwd, String verifyCode, String imageCode);

    /**
     * 注册结果反馈
     * @param baseBean
     */
    void onRegister(BaseBean baseBean);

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
     * 获取图片校验码
     */
    void getImageCheckCode();

    /**
     * 获取图片校验码反馈
     *
     * @param bean
     */
    void onGetImageCheckCode(ImageCheckCodeBean bean);

    /**
     * 刷新图片校验码
     */
    void refreshCheckCodeImage();

    /**
     * 刷新校验码图片反馈
     *
     * @param bean
     */
    void onRefreshCheckCodeImage(ImageCheckCodeBean bean);
}
