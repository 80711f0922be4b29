/*
 * A plain holder of three string fields, each with a getter and setter and no logic. The device
 * identity list is held as a single String, so the caller must encode any list into it.
 */
package com.obberel.kdyapp.network.bean;

/**
 * Request body that registers the push device tokens of a user.
 */
public class UploadDeviceBean {
    private String userId;
    private String src;
    private String deviceIdentityList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDeviceIdentityList() {
        return deviceIdentityList;
    }

    public void setDeviceIdentityList(String deviceIdentityList) {
        this.deviceIdentityList = deviceIdentityList;
    }
}
