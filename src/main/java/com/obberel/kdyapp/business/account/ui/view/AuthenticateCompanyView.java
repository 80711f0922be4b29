/*
 * View callbacks for staff verification: one receives the form fields to display, and the other
 * receives the result of submitting the entered data.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.bean.StaffVerifyBean;
import com.obberel.kdyapp.business.account.http.bean.VerifyFieldBean;

/**
 * Extends BaseView with the two staff-verification callbacks.
 */
public interface AuthenticateCompanyView extends BaseView {

    /**
     * 显示员工认证表单
     */
    void onStaffVerifyFields(VerifyFieldBean.ResultData resultData);

    /**
     * 提交员工认证信息
     */
    void onSubmitStaffVerifyInfo(StaffVerifyBean.ResultData resultData);

}
