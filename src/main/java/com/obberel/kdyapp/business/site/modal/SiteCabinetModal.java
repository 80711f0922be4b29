package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.presenter.SiteCabinetPresenter;

public interface SiteCabinetModal {
    void getPackSiteDetail(String siteId, SiteCabinetPresenter response);

    void getPostmanPackSite(int pageNum, int pageSize, SiteCabinetPresenter response);

    void searchNearbySite(String siteName, double lat, double lng, SiteCabinetPresenter response);

    void getNearbyPackSite(double lat, double lng, SiteCabinetPresenter response);

    /**
     * siteId and status are passed through; status values are not checked on this side.
     */
    void addSiteIntend(String siteId, String status, SiteCabinetPresenter response);

}
