package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of registering interest in a site.
 */
public class SiteIntendBean extends DataBean<SiteIntendBean.ResultData> {
    /**
     * Payload: the site.
     */
    public static class ResultData {
        private String siteId;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }
    }
}
