/*
 * Extends BaseView with two callbacks, one for the result of renewing a pack order and one for a
 * pack site's detail data.
 */
package com.obberel.kdyapp.business.site.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;

public interface RenewCabinetView extends BaseView {
    void onRenewKdyPackOrder(PackOrderBean.ResultData data);
    void onGetPackSiteDetail(PackSiteDetailBean.ResultData packSiteDetail);
}
