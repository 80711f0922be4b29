/*
 * Site lookups for the cell screen: pack detail by id, name search, nearby search by coordinates,
 * the common list, and a business-type check for one site. Results come back through the
 * presenter.
 */
package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.presenter.SiteCellPresenter;

public interface SiteCellModal {
    void getPackSiteDetail(String siteId, SiteCellPresenter response);

    void searchNearbySite(String siteName, String bizType, double lat, double lng, SiteCellPresenter response);

    void getNearbySite(double lat, double lng, SiteCellPresenter response);

    void getCommonSite(SiteCellPresenter response);

    void checkSiteBusiness(String siteId, String bizType, SiteCellPresenter response);
}
