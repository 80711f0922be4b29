/*
 * Callback that hands the view the full list of express companies once they are fetched.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.bean.CompanyBean;

import java.util.List;

public interface CompanyView extends BaseView {

    void onGetAllExpCompany(List<CompanyBean.CompanyListEntity> companies);
}
