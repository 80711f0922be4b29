package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.business.account.http.bean.XbxSubmitStaffVerifyInfoBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 邮政认证快递员Presenter接口
 */
public interface PostalCourierAuthenticatePresenter extends BaseResponse {
    /**
     * 获取其他认证信息
     */
    void sendXbxSubmitStaffVerifyInfo();

    /**
     * 获取其他认证信息反馈
     *
     * @param bean
     */
    void getXbxSubmitStaffVerifyInfo(XbxSubmitStaffVerifyInfoBean bean);
}
