/*
 * Groups one site's express items for display, together with a fold state and paging counters. The
 * constructor creates the item list and no setter replaces it, so the same list lasts for the life
 * of the object, and items are added or cleared through getList(). The timeout type and item count
 * are strings, set as given.
 */
package com.obberel.kdyapp.business.express.http.entity;

import java.util.ArrayList;
import java.util.List;

public class SiteSummaryEntity {
    private boolean isUnfold;//是否展开默认 false
    private String siteId;
    private String timeoutType;
    private String siteName;
    private String siteAddress;
    private String expNum;
    private List<SiteExpressEntity> list;
    /**
     * Both counters start at 1, so before any page is loaded the summary reads as page 1 of 1 and
     * pageNumber < pageTotal is false.
     */
    private int pageNumber = 1;// 页数
    private int pageTotal = 1;//  总页数
    public SiteSummaryEntity() {
        this.list = new ArrayList<>();
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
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

    public String getExpNum() {
        return expNum;
    }

    public void setExpNum(String expNum) {
        this.expNum = expNum;
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void setUnfold(boolean unfold) {
        isUnfold = unfold;
    }

    /**
     * Returns the live list made in the constructor. It is never null, and changes to it change
     * this summary.
     */
    public List<SiteExpressEntity> getList() {
        return list;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int mPageNumber) {
        this.pageNumber = mPageNumber;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int mPageTotal) {
        this.pageTotal = mPageTotal;
    }

    public String getTimeoutType() {
        return timeoutType;
    }

    public void setTimeoutType(String timeoutType) {
        this.timeoutType = timeoutType;
    }
}
