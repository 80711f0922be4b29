package com.obberel.kdyapp.business.site.http.entity;

/**
 * A cabinet rental of the courier.
 */
public class PostmanPackSiteEntity {
    private String terminalOrderId;
    private String terminalCode;
    private String siteName;
    private String address;
    private String detailAddress;
    private String orderStatusDesc;

    public String getTerminalOrderId() {
        return terminalOrderId;
    }

    public void setTerminalOrderId(String terminalOrderId) {
        this.terminalOrderId = terminalOrderId;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }
}
