/*
 * Data holder that pairs a send-channel type with a device identity string. Both values are set in
 * the constructor and can be replaced through the setters, and neither is validated.
 */
package com.obberel.kdyapp.network.bean;

public class DeviceTokenEntity {

    private String appSendChannelType;
    private String deviceIdentity;

    public DeviceTokenEntity(String appSendChannelType, String deviceIdentity) {
        this.appSendChannelType = appSendChannelType;
        this.deviceIdentity = deviceIdentity;
    }

    public String getAppSendChannelType() {
        return appSendChannelType;
    }

    public void setAppSendChannelType(String appSendChannelType) {
        this.appSendChannelType = appSendChannelType;
    }

    public String getDeviceIdentity() {
        return deviceIdentity;
    }

    public void setDeviceIdentity(String deviceIdentity) {
        this.deviceIdentity = deviceIdentity;
    }
}
