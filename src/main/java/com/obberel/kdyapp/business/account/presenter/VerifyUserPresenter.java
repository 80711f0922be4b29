package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.business.account.http.bean.VerifyUserBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 验证用户Presenter接口
 */
public interface VerifyUserPresenter extends BaseResponse {
    /**
     * 发送验证请求
     * @param certName
     * @param idCard
     */
    void verifyUser(String certName, String idCard);

    /**
     * 发送验证请求反馈
     * @param bean
     */
    void onVerifyUser(VerifyUserBean bean);

    /**
     * 验证成功处理
     *
     * @param verifyStatus
     */
    void setUserVerifyOk(String verifyStatus);
}
