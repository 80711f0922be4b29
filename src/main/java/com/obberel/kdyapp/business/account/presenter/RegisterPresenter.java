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
     * @param userName
     * @param imageCodeId
     * @param imageCode
     */
    void sendVerifyCode(String userName, String imageCodeId, String imageCode);

    /**
     * 发送验证码请求反馈
     * @param baseBean
     */
    void onSendVerifyCode(BaseBean baseBean);

    /**
     * 注册
     * @param userName
     * @param pwd
     * @param verifyCode
     * @param companyId
     * @param districtId
     */
    void register(String userName, String pwd, String verifyCode, String companyId, String districtId);

    /**
     * 注册结果反馈
     * @param baseBean
     */
    void onRegister(BaseBean baseBean);

    /**
     * 发起登录请求
     * @param userName
     * @param pwd
     * @param verifyCode
     */
    void login(String userName, String pwd, String verifyCode);

    /**
     * 发起登录请求结果反馈
     * @param response
     */
    void onLogin(LoginBean response);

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
