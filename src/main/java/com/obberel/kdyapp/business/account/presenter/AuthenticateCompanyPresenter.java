package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.business.account.http.bean.StaffVerifyBean;
import com.obberel.kdyapp.business.account.http.bean.VerifyFieldBean;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.Map;

/**
 * 职工认证Presenter接口
 */
public interface AuthenticateCompanyPresenter extends BaseResponse {
    /**
     * 提交职工认证信息
     *
     * @param params
     */
    void submitStaffVerifyInfo(Map<String, String> params);

    /**
     * 提交职工认证信息反馈
     *
     * @param staffVerifyBean
     */
    void onSubmitStaffVerifyInfo(StaffVerifyBean staffVerifyBean);

    /**
     * 获取职工认证字段
     */
    void staffVerifyFields(String expCompanyId);

    /**
     * 获取职工认证字段反馈
     *
     * @param verifyFieldBean
     */
    void onStaffVerifyFields(VerifyFieldBean verifyFieldBean);

}
