/*
 * Response wrapper for a scan-code login: BaseBean plus a ResultData carrying the site id, postman
 * id and timestamp, all kept as strings.
 */
package com.obberel.kdyapp.business.main.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class ScanCodeLoginBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing ScanCodeLoginBean; the
     * timestamp stays a String and is not parsed here.
     */
    public class ResultData {
        private String siteId;
        private String postmanId;
        private String timestamp;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getPostmanId() {
            return postmanId;
        }

        public void setPostmanId(String postmanId) {
            this.postmanId = postmanId;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
