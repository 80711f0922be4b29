/*
 * Models a list-query result as nested objects: the outer bean holds one ResultData, which carries
 * a site name, a total, a site manager phone and a list of ResultList entries, one per item. No
 * logic runs here; the classes only hold values set through their setters.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QryStrandedExpressListBean extends BaseBean {

    /**
     * Starts as an empty ResultData, so getData is non-null until setData replaces it, and
     * setData(null) makes it null.
     */
    private ResultData data = new ResultData();


    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * ResultData is an inner (non-static) class, so each instance belongs to an enclosing
     * QryStrandedExpressListBean; creating one from outside needs bean.new ResultData().
     */
    public class ResultData implements Serializable {

        private String siteName;
        /**
         * total is held apart from list, and nothing here keeps it equal to list.size().
         */
        private int total;
        /**
         * Starts empty rather than null, so callers can iterate it without a null check unless
         * setList(null) is called.
         */
        private List<ResultList> list = new ArrayList<>();
        private String siteManagerTel;

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ResultList> getList() {
            return list;
        }

        public void setList(List<ResultList> list) {
            this.list = list;
        }

        public String getSiteManagerTel() {
            return siteManagerTel;
        }

        public void setSiteManagerTel(String siteManagerTel) {
            this.siteManagerTel = siteManagerTel;
        }
    }

    /**
     * ResultList is also inner, so each entry holds a hidden reference to its enclosing bean,
     * which Java serialization writes out along with the entry.
     */
    public class ResultList implements Serializable {

        /**
         * expressId and expressNumber are separate strings; nothing here derives one from the
         * other.
         */
        private String expressId;
        private String expressNumber;
        private String siteId;
        private String receiveTel;
        /**
         * takeTime and storeTime are plain strings; no parsing or ordering of them is done here.
         */
        private String takeTime;
        private String storeTime;
        /**
         * amount, like storeAmount, is a string, so any arithmetic on it needs parsing by the
         * caller.
         */
        private String amount;
        /**
         * appExpStatus and appExpStatusDesc are stored independently; nothing here keeps them
         * consistent.
         */
        private String appExpStatus;
        private String appExpStatusDesc;
        private String cellGroup;
        private String payTypeDesc;
        private String siteName;
        private String siteAddress;

        private String storeAmount; //快递寄存价格
        //是否续费快递
        private int isRenewExp;

        public String getExpressId() {
            return expressId;
        }

        public void setExpressId(String expressId) {
            this.expressId = expressId;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getReceiveTel() {
            return receiveTel;
        }

        public void setReceiveTel(String receiveTel) {
            this.receiveTel = receiveTel;
        }

        public String getTakeTime() {
            return takeTime;
        }

        public void setTakeTime(String takeTime) {
            this.takeTime = takeTime;
        }

        public String getStoreTime() {
            return storeTime;
        }

        public void setStoreTime(String storeTime) {
            this.storeTime = storeTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAppExpStatus() {
            return appExpStatus;
        }

        public void setAppExpStatus(String appExpStatus) {
            this.appExpStatus = appExpStatus;
        }

        public String getAppExpStatusDesc() {
            return appExpStatusDesc;
        }

        public void setAppExpStatusDesc(String appExpStatusDesc) {
            this.appExpStatusDesc = appExpStatusDesc;
        }

        public String getCellGroup() {
            return cellGroup;
        }

        public void setCellGroup(String cellGroup) {
            this.cellGroup = cellGroup;
        }

        public String getPayTypeDesc() {
            return payTypeDesc;
        }

        public void setPayTypeDesc(String payTypeDesc) {
            this.payTypeDesc = payTypeDesc;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getSiteAddress() {
            return siteAddress;
        }

        public void setSiteAddress(String siteAddress) {
            this.siteAddress = siteAddress;
        }

        public String getStoreAmount() {
            return storeAmount;
        }

        public void setStoreAmount(String storeAmount) {
            this.storeAmount = storeAmount;
        }

        public int getIsRenewExp() {
            return isRenewExp;
        }

        public void setIsRenewExp(int isRenewExp) {
            this.isRenewExp = isRenewExp;
        }
    }
}
