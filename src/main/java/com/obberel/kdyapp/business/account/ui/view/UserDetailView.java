/*
 * User detail screen callbacks: the result of changing the express company, and user info for
 * showing the district.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.bean.ModifyCompanyBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;

public interface UserDetailView extends BaseView {
    void onModifyExpCompany(ModifyCompanyBean.ResultData resultData);

    void setDistrict(UserInfo userInfo);
}
