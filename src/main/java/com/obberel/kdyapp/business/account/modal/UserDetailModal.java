package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.UserDetailPresenter;

/**
 * Both calls return nothing and report back through the given presenter.
 */
public interface UserDetailModal {
    //修改所属快递公司
    void modifyExpCompany(String expCompanyId,String staffInfo,final UserDetailPresenter presenter);
    //修改所属行政区
    void sendUpdateRegion(String regionId,String regionName,final UserDetailPresenter presenter);
}
