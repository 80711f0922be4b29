/*
 * A nearby rentable site. It adds an id, manager phone, distance, price and two flag fields to the
 * name and address inherited from SiteAddressEntity. Every value is held as a string.
 */
package com.obberel.kdyapp.business.site.http.entity;

/**
 * A nearby site that rents out cabinets.
 */
public class NearBySiteEntity extends SiteAddressEntity {
    private String siteId;
    private String managerTel;
    private String distance;
    private String price;
    /**
     * canPackCell and isCollect are text flags that this class does not interpret, so callers
     * compare the text.
     */
    private String canPackCell;
    private String isCollect;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getManagerTel() {
        return managerTel;
    }

    public void setManagerTel(String managerTel) {
        this.managerTel = managerTel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCanPackCell() {
        return canPackCell;
    }

    public void setCanPackCell(String canPackCell) {
        this.canPackCell = canPackCell;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
