/*
 * Declares the calls a site cell screen uses: nearby sites by latitude and longitude, a name
 * search, a site's pack detail, frequently used sites, and a business check for one site. Each
 * lookup except the name search has a matching on method that receives its response bean.
 */
package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.CheckBusinessBean;
import com.obberel.kdyapp.business.site.http.bean.CommonSiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.NearbySiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface SiteCellPresenter extends BaseResponse {
    void getNearbySite(double lat, double lng);

    void onGetNearbySite(NearbySiteCellBean nearbySiteCellBean);

    void searchNearbySite(String name, double lat, double lng);

    void getPackSiteDetail(String siteId);

    void onGetPackSiteDetail(PackSiteDetailBean packSiteDetailBean);

    void getCommonSite();

    void onGetCommonSite(CommonSiteCellBean commonSiteCellBean);

    /**
     * businessType selects which business the site is checked for, and the result arrives through
     * onCheckSiteBusiness.
     */
    void checkSiteBusiness(String siteId, String businessType);

    void onCheckSiteBusiness(CheckBusinessBean checkBusinessBean);
}
