/*
 * Extends BaseView with callbacks for a yes-or-no site check, the common and nearby site cell
 * lists, and a pack site's detail data.
 */
package com.obberel.kdyapp.business.site.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;

import java.util.List;

public interface SiteCellView extends BaseView {
    void onCheckSiteBusiness(boolean isReserve); // 判断网点是否营业
    void onGetCommonSite(List<SiteCellEntity> siteCells);
    void onGetNearbySite(List<SiteCellEntity> siteCells);
    void onGetPackSiteDetail(PackSiteDetailBean.ResultData data);
}
