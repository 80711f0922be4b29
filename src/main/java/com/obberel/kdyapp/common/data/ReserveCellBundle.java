/*
 * Carries a reservation's site name and address, an order detail status and the list of reserved
 * cells. ReserveCellDetailActivity reads it back from the "detail" extra with
 * getSerializableExtra.
 */
package com.obberel.kdyapp.common.data;

import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reservation detail handed to ReserveCellDetailActivity in a Bundle.
 */
public class ReserveCellBundle implements Serializable {
    private String siteName;
    private String siteAddress;
    /**
     * Held here but not read by ReserveCellDetailActivity.
     */
    private String orderDetailStatus;
    /**
     * Because the bundle is written through Java serialization, every cell object in this list
     * must also be Serializable.
     */
    private List<ReserveOrderDetailBean.ReserveCellDetailData> sucDetail;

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

    public String getOrderDetailStatus() {
        return orderDetailStatus;
    }

    public void setOrderDetailStatus(String orderDetailStatus) {
        this.orderDetailStatus = orderDetailStatus;
    }

    public List<ReserveOrderDetailBean.ReserveCellDetailData> getSucDetail() {
        return sucDetail;
    }

    public void setSucDetail(List<ReserveOrderDetailBean.ReserveCellDetailData> sucDetail) {
        this.sucDetail = sucDetail;
    }
}
