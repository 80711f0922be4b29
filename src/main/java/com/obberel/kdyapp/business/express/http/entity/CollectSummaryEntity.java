/*
 * Holds one row of the collected express list as plain Strings: order and express identifiers,
 * site name and address, store and collect times, receiver address and settle amount. No accessor
 * parses, trims or defaults a value.
 */
package com.obberel.kdyapp.business.express.http.entity;

/**
 * A row of the collected (sent) express list.
 */
public class CollectSummaryEntity {
    /**
     * Order id and express code are separate fields, and nothing here ties one to the other, so a
     * caller must choose which one serves as the row key.
     */
    private String orderId;
    private String expCode;
    private String siteName;
    private String siteAddress;
    private String storeTime;
    private String collectTime;
    private String receiverCiteAddress;
    /**
     * The settle amount is text and needs parsing before any sum.
     */
    private String settleAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExpCode() {
        return expCode;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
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

    public String getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getReceiverCiteAddress() {
        return receiverCiteAddress;
    }

    public void setReceiverCiteAddress(String receiverCiteAddress) {
        this.receiverCiteAddress = receiverCiteAddress;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }
}
