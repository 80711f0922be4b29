/*
 * Response to a monitor state check. Its payload extends RequestExpressMonitorBean.ResultData, so
 * it carries the monitorRequestId along with the express id and number, the monitor status and its
 * text, and the site manager's phone.
 */
package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of checking the monitor state of an express.
 */
public class RequestExpressMonitorCheckBean extends DataBean<RequestExpressMonitorCheckBean.ResultData> {
    /**
     * Payload: the monitor request and its status (1 monitoring, 2 paused, 3 done).
     */
    public static class ResultData extends RequestExpressMonitorBean.ResultData {
        private String expressId;
        /**
         * The status is an int, unlike the text codes in most of these beans. If the field is
         * never set it reads as 0, which matches none of the listed states 1, 2 or 3.
         */
        private int monitorStatus;
        /**
         * Text for the same status as sent in the response. Screens can show it without mapping
         * the number themselves.
         */
        private String monitorStatusDesc;
        private String expressNumber;
        private String siteManagerTel;

        public String getExpressId() {
            return expressId;
        }

        public void setExpressId(String expressId) {
            this.expressId = expressId;
        }

        public int getMonitorStatus() {
            return monitorStatus;
        }

        public void setMonitorStatus(int monitorStatus) {
            this.monitorStatus = monitorStatus;
        }

        public String getMonitorStatusDesc() {
            return monitorStatusDesc;
        }

        public void setMonitorStatusDesc(String monitorStatusDesc) {
            this.monitorStatusDesc = monitorStatusDesc;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public String getSiteManagerTel() {
            return siteManagerTel;
        }

        public void setSiteManagerTel(String siteManagerTel) {
            this.siteManagerTel = siteManagerTel;
        }
    }
}
