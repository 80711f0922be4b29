package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.bean.UploadFileBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 认证Presenter接口
 */
public interface AuthenticatePresenter extends BaseResponse {
    /**
     * 上传文件
     *
     * @param filePath
     */
    void uploadFile(String filePath);

    /**
     * 上传文件反馈
     *
     * @param bean
     */
    void onUploadFileOk(UploadFileBean bean);

    /**
     * 申请认证
     *
     * @param expCompanyCode
     * @param yyEmpCode
     * @param networkCode
     * @param mobile
     * @param workcCardUrl
     */
    void postmanAudit(String expCompanyCode, String yyEmpCode, String networkCode, String mobile, String workcCardUrl);

    /**
     * 申请认证反馈
     *
     * @param bean
     */
    void onPostmanAudit(BaseBean bean);
}
