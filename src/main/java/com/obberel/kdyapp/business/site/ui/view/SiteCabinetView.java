/*
 * Extends BaseView with callbacks for a total count with a list of postman pack sites, the nearby
 * pack sites, a pack site's detail data, and the id of a site after an intent is added for it.
 */
package com.obberel.kdyapp.business.site.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.entity.NearBySiteEntity;
import com.obberel.kdyapp.business.site.http.entity.PostmanPackSiteEntity;

import java.util.List;

public interface SiteCabinetView extends BaseView{
    void onGetPostmanPackSite(int total, List<PostmanPackSiteEntity> postmanPackSiteEntityList);
    void onGetNearbyPackSite(List<NearBySiteEntity> nearBySiteEntityList);
    void onGetPackSiteDetail(PackSiteDetailBean.ResultData data);
    void onAddSiteIntend(String siteId);
}
