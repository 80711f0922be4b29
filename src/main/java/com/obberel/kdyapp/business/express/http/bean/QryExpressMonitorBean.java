/*
 * Models a monitoring query response. Its data wraps one Details record, which holds the
 * monitoring request id, the express id and number, the monitoring status, a contact number, a
 * service result, and two lists of photo records. Details is a static nested class and can be
 * built on its own through its four-argument constructor. TakeExpressPhotos is a non-static inner
 * class, so every photo object needs an enclosing QryExpressMonitorBean instance, even when it
 * sits in a Details list. Details and TakeExpressPhotos both implement Serializable.
 */
package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QryExpressMonitorBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so code outside the bean needs bean.new ResultData(). The
     * details field stays null until it is set.
     */
    public class ResultData {
        private Details details;

        public Details getDetails() {
            return details;
        }

        public void setDetails(Details details) {
            this.details = details;
        }

    }

    /**
     * Describes one photo by its file type code, orientation, address, MD5 digest and upload time,
     * each stored exactly as given. The fields have no access modifier, so code in this package
     * can read or write them directly without the setters.
     */
    public class TakeExpressPhotos implements Serializable {
        int fileType;
        String orientation;
        String url;
        String md5;
        String uploadTime;

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }
    }

    /**
     * Has no no-argument constructor, so every instance must be given its request id, express id,
     * status and status text. The express number, contact, service result and photo lists are
     * filled in afterwards through setters.
     */
    public static class Details implements Serializable {
        /**
         * Unlike the private fields below, these three are package-private, so code in the same
         * package can reach them without the accessors.
         */
        String siteManagerTel;
        int serviceResult;
        String serviceResultDesc;
        private String monitorRequestId;
        private String expressNumber;
        private int monitorStatus;
        private String monitorStatusDesc;
        /**
         * Both lists start empty rather than null, so a new Details can be iterated right away.
         * The store photos reuse the TakeExpressPhotos type.
         */
        private List<TakeExpressPhotos> takeExpressPhotos = new ArrayList<TakeExpressPhotos>();
        private List<TakeExpressPhotos> storeExpressPhotos = new ArrayList<TakeExpressPhotos>();
        private String expressId;

        /**
         * The parameters come in a different order from the field declarations: request id, then
         * express id, then status, then description.
         */
        public Details(String monitorRequestId, String expressId, int monitorStatus, String monitorStatusDesc){
            this.monitorRequestId = monitorRequestId;
            this.expressId = expressId;
            this.monitorStatus = monitorStatus;
            this.monitorStatusDesc = monitorStatusDesc;
        }

        public String getMonitorRequestId() {
            return monitorRequestId;
        }

        public void setMonitorRequestId(String monitorRequestId) {
            this.monitorRequestId = monitorRequestId;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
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

        public String getSiteManagerTel() {
            return siteManagerTel;
        }

        public void setSiteManagerTel(String siteManagerTel) {
            this.siteManagerTel = siteManagerTel;
        }

        public int getServiceResult() {
            return serviceResult;
        }

        public void setServiceResult(int serviceResult) {
            this.serviceResult = serviceResult;
        }

        public String getServiceResultDesc() {
            return serviceResultDesc;
        }

        public void setServiceResultDesc(String serviceResultDesc) {
            this.serviceResultDesc = serviceResultDesc;
        }

        /**
         * Returns the live list, not a copy, so adding to it changes this record. The setter only
         * swaps the reference and can install null in place of the empty default.
         */
        public List<TakeExpressPhotos> getTakeExpressPhotos() {
            return takeExpressPhotos;
        }

        public void setTakeExpressPhotos(List<TakeExpressPhotos> takeExpressPhotos) {
            this.takeExpressPhotos = takeExpressPhotos;
        }

        public List<TakeExpressPhotos> getStoreExpressPhotos() {
            return storeExpressPhotos;
        }

        public void setStoreExpressPhotos(List<TakeExpressPhotos> storeExpressPhotos) {
            this.storeExpressPhotos = storeExpressPhotos;
        }

        public String getExpressId() {
            return expressId;
        }

        public void setExpressId(String expressId) {
            this.expressId = expressId;
        }
    }
}
