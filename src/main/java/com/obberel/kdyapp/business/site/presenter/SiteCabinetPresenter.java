/*
 * Declares the calls a site cabinet screen makes: nearby pack sites by coordinates, a name search,
 * a site's detail, a postman's pack sites paged by number and size, and recording an intent status
 * for a site. Most requests have an on handler for their bean. searchNearbySite has no reply
 * method of its own in this interface.
 */
package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.NearbyPackSiteBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.bean.PostmanPackSiteBean;
import com.obberel.kdyapp.business.site.http.bean.SiteIntendBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface SiteCabinetPresenter extends BaseResponse {
    void getNearbyPackSite(double lat, double lng);

    void onGetNearbyPackSite(NearbyPackSiteBean nearbyPackSiteBean);

    void searchNearbySite(String name, double lat, double lng);

    void getPackSiteDetail(String siteId);

    void onGetPackSiteDetail(PackSiteDetailBean packSiteDetailBean);

    /**
     * Paging is by page number and page size, unlike the cursor-based paging used for reserve
     * orders.
     */
    void getPostmanPackSite(int pageNo, int pageSize);

    void onGetPostmanPackSite(PostmanPackSiteBean postmanPackSiteBean);

    void onAddSiteIntend(SiteIntendBean siteIntendBean);

    void addSiteIntend(String siteId, String status);


}
