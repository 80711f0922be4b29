package com.obberel.kdyapp.business.express.listener;

public interface OnSiteItemClickListener {
    /**
     * Reports a chosen site by id and name, with the row position and a flag.
     */
    void onItemClick(String siteId, String siteName, int postion, int flag);
}
