/*
 * One cell reservation order, as listed by ReserveCellAdapter: order id, cell information, detail,
 * status, and effective and end times, plus the inherited site name and address.
 */
package com.obberel.kdyapp.business.site.http.entity;

/**
 * A cell reservation order of the courier.
 */
public class ReserveSiteEntity extends SiteAddressEntity {
    private String orderId;
    private String cellInfo;
    private String detail;
    private String status;
    /**
     * Times are kept as the strings received; this class applies no format or time zone.
     */
    private String effectTime;
    private String endTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCellInfo() {
        return cellInfo;
    }

    public void setCellInfo(String cellInfo) {
        this.cellInfo = cellInfo;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
