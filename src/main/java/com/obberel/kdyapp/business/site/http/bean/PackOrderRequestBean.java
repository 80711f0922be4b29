/*
 * Holds a request's postmanId, siteId, packColumns, packMonth, packAmount and isAlert, each stored
 * and returned by plain getters and setters with no validation or conversion. Unlike the response
 * beans beside it, it does not extend BaseBean. Every scalar value, numeric-looking ones included,
 * is a String, so any parsing or formatting falls to the caller.
 */
package com.obberel.kdyapp.business.site.http.bean;

import java.util.List;

public class PackOrderRequestBean {
    private String postmanId;
    private String siteId;
    private List<String> packColumns;
    private String packMonth;
    private String packAmount;
    private String isAlert;

    public String getPostmanId() {
        return postmanId;
    }

    public void setPostmanId(String postmanId) {
        this.postmanId = postmanId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean; it
     * is null until set.
     */
    public List<String> getPackColumns() {
        return packColumns;
    }

    public void setPackColumns(List<String> packColumns) {
        this.packColumns = packColumns;
    }

    public String getPackMonth() {
        return packMonth;
    }

    public void setPackMonth(String packMonth) {
        this.packMonth = packMonth;
    }

    public String getPackAmount() {
        return packAmount;
    }

    public void setPackAmount(String packAmount) {
        this.packAmount = packAmount;
    }

    public String getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(String isAlert) {
        this.isAlert = isAlert;
    }
}
