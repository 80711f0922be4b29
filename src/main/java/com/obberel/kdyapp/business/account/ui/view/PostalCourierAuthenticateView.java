/*
 * One view callback that receives the result data of submitting a postal courier's staff
 * verification information.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.bean.XbxSubmitStaffVerifyInfoBean;

public interface PostalCourierAuthenticateView extends BaseView {

    /**
     * 提交员工认证信息
     */
    void getXbxSubmitStaffVerifyInfo(XbxSubmitStaffVerifyInfoBean.ResultData resultData);

}
