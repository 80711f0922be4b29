/*
 * Carries one pick-up code sending record to the screens that show it: service type, channel, send
 * time, phone and result name. Every field is a String that is read and written as is.
 */
package com.obberel.kdyapp.business.express.http.entity;

/**
 * One sending of a pick-up code.
 */
public class CheckCodeLogEntity {
    private String serviceTypeName;
    private String channelName;
    /**
     * No date parsing or range check happens here, so the time shows in whatever format was set,
     * and a null passes through unchanged.
     */
    private String sendTime;
    private String tel;
    private String sendResultName;

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSendResultName() {
        return sendResultName;
    }

    public void setSendResultName(String sendResultName) {
        this.sendResultName = sendResultName;
    }
}
