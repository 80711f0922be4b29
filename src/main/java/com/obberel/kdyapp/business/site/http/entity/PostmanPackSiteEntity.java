/*
 * One cabinet rental of the courier, as shown in MyCabinetAdapter rows: order id, terminal code
 * and a status text for display, plus the inherited site name and address.
 */
package com.obberel.kdyapp.business.site.http.entity;

/**
 * A cabinet rental of the courier.
 */
public class PostmanPackSiteEntity extends SiteAddressEntity {
    private String terminalOrderId;
    private String terminalCode;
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

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }
}
