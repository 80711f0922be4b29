/*
 * Model contract for editing user details: changing the express company by login name, and
 * changing the region by postman id.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.UserDetailPresenter;

public interface UserDetailModal {
    //修改所属快递公司
    void modifyExpCompany(String loginName,String expCompanyId,final UserDetailPresenter response);
    //修改所属行政区
    void sendUpdateRegion(String postmanId,String regionId,final UserDetailPresenter response);
}
