/*
 * Declares one callback through which a BaseView receives the result data of a postman pack detail
 * lookup.
 */
package com.obberel.kdyapp.business.site.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.site.http.bean.PostmanPackDetailBean;

public interface PackDetailView extends BaseView {
    void onGetPostmanPackDetail(PostmanPackDetailBean.ResultData data);
}
