/*
 * Common base of the site entities. It holds the name, address and detailed address that the site
 * lists show, and subclasses add their own fields while sharing these three getters.
 */
package com.obberel.kdyapp.business.site.http.entity;

/**
 * A site's name and address, as the site lists show them.
 */
public class SiteAddressEntity {
    private String siteName;
    private String address;
    private String detailAddress;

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
}
