/*
 * Extends BaseView with callbacks for whether a site is in business, the common and nearby site
 * cell lists, and a list of reserve sites paired with a cursor id.
 */
package com.obberel.kdyapp.business.site.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.site.http.entity.ReserveSiteEntity;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;

import java.util.List;

public interface ReserveCellView extends BaseView{
    void onCheckSiteBusiness(boolean isBusiness);
    void onGetCommonSite(List<SiteCellEntity> siteCellEntityList);
    void onGetNearbySite(List<SiteCellEntity> siteCellEntityList);
    void onGetReserveCellSite(List<ReserveSiteEntity> reserveSiteEntityList, String cursorId);
}
