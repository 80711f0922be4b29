/*
 * Wraps a pack-detail response by extending BaseBean and adding a nested ResultData with site,
 * time span, price, day count, renew flag, status, contact, terminal and app-status fields. Every
 * field is a String moved through plain accessors, so no value is checked, parsed or tied to
 * another here. For example, startTime, endTime and packDays are stored independently, and nothing
 * ensures they agree.
 */
package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class PostmanPackDetailBean extends BaseBean {
    /**
     * Null until setData is called; every read of the detail goes through this one reference.
     */
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * A non-static inner class: each instance carries a hidden reference to its enclosing
     * PostmanPackDetailBean, and creating one outside this class takes outer.new ResultData().
     */
    public class ResultData{
        private String siteId;
        private String startTime;
        private String outtradeNo;
        private String endTime;
        /**
         * Held as a String, not a number, so arithmetic needs parsing by the caller, and an empty
         * or non-numeric value passes through unchanged.
         */
        private String packPrice;
        private String packDays;
        private String isRenew;
        private String status;
        private String postmanTel;
        private String terminalCode;
        /**
         * This field and postmanPackAppStatusDesc are separate, and nothing here keeps the
         * description in step with the status, so a caller changing one has to set the other
         * itself.
         */
        private String postmanPackAppStatus;
        private String postmanPackAppStatusDesc;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getOuttradeNo() {
            return outtradeNo;
        }

        public void setOuttradeNo(String outtradeNo) {
            this.outtradeNo = outtradeNo;
        }

        public String getPostmanTel() {
            return postmanTel;
        }

        public void setPostmanTel(String postmanTel) {
            this.postmanTel = postmanTel;
        }

        public String getTerminalCode() {
            return terminalCode;
        }

        public void setTerminalCode(String terminalCode) {
            this.terminalCode = terminalCode;
        }

        public String getPackPrice() {
            return packPrice;
        }

        public void setPackPrice(String packPrice) {
            this.packPrice = packPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPackDays() {
            return packDays;
        }

        public void setPackDays(String packDays) {
            this.packDays = packDays;
        }

        public String getIsRenew() {
            return isRenew;
        }

        public void setIsRenew(String isRenew) {
            this.isRenew = isRenew;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPostmanPackAppStatus() {
            return postmanPackAppStatus;
        }

        public void setPostmanPackAppStatus(String postmanPackAppStatus) {
            this.postmanPackAppStatus = postmanPackAppStatus;
        }

        public String getPostmanPackAppStatusDesc() {
            return postmanPackAppStatusDesc;
        }

        public void setPostmanPackAppStatusDesc(String postmanPackAppStatusDesc) {
            this.postmanPackAppStatusDesc = postmanPackAppStatusDesc;
        }
    }
}
