package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.business.account.http.bean.CompanyBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 快递公司Presenter接口
 */
public interface CompanyPresenter extends BaseResponse {
    /**
     * 请求所有快递公司
     */
    void getAllExpCompany();

    /**
     * 请求所有快递公司反馈
     *
     * @param bean
     */
    void onGetAllExpCompany(CompanyBean bean);
}
