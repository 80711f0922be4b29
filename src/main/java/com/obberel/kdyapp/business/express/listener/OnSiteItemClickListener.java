/*
 * Callback for a site tap, passing the site, timeout type and paging.
 */
package com.obberel.kdyapp.business.express.listener;

public interface OnSiteItemClickListener {
    void onItemClick(String siteId, String timeoutType, int pageNo, int pageSize);
}
