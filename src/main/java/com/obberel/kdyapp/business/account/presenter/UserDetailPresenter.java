package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.business.account.http.bean.ModifyCompanyBean;
import com.obberel.kdyapp.business.account.http.bean.UpdateRegionBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 用户信息管理接口
 */
public interface UserDetailPresenter extends BaseResponse {
    /**
     * 更新快递公司
     * @param companyId
     */
    void modifyExpCompany(String companyId);

    /**
     * 更新快递公司反馈
     *
     * @param response
     */
    void onModifyExpCompany(ModifyCompanyBean response);

    /**
     * 检查用户网点
     * @return
     */
    boolean checkUserDistrict(UserInfo userInfo);

    /**
     * 更换网点
     * @param regionId
     */
    void sendUpdateRegion(String regionId);

    /**
     * 更新网点反馈
     * @param response
     */
    void onUpdateRegion(UpdateRegionBean response);
}
