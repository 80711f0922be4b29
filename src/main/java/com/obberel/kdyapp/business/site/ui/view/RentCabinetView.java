/*
 * Extends BaseView with three callbacks, for the result of creating a pack order, the list of pay
 * channels, and a pack site's detail data.
 */
package com.obberel.kdyapp.business.site.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.wallet.http.entity.PayChannelEntity;

import java.util.List;

public interface RentCabinetView extends BaseView {
    void onCreatePackPackOrder(PackOrderBean.ResultData data);
    void onGetPayChannelList(List<PayChannelEntity> payChannelEntityList);
    void onGetPackSiteDetail(PackSiteDetailBean.ResultData data);
}
