/*
 * Callbacks a site cabinet screen fires back to its host, each passing site ids, names or amounts
 * as plain strings.
 */
package com.obberel.kdyapp.business.site.listener;

public interface OnSiteCabinetClickListener {

    void onRefresh();

    void onSearchSite(String siteName);

    void onCollectClick(String siteId, String likeType);

    void onRentCabinetClick(String siteId, String siteName, String payAmount, String siteType);

    void onApplyRentClick(String siteId, String siteName);
}
