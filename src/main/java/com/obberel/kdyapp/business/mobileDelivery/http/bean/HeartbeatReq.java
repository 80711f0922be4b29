/*
 * Holds an occupy token, timestamp, page countdown and name string, and serialises them with the
 * serial id as one pipe-delimited line for an MQTT message.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseReqMQTTBean;
import com.obberel.kdyapp.utility.CommonUtils;

public class HeartbeatReq extends BaseReqMQTTBean {
    private String occupyToken;
    /**
     * timestamp and pageCountdown are kept as strings, so callers format them; toString passes
     * them only through EscapeEmpty.
     */
    private String timestamp;
    private String pageCountdown;
    private String ActName;

    public String getOccupyToken() {
        return occupyToken;
    }

    public void setOccupyToken(String occupyToken) {
        this.occupyToken = occupyToken;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPageCountdown() {
        return pageCountdown;
    }

    public void setPageCountdown(String pageCountdown) {
        this.pageCountdown = pageCountdown;
    }

    public String getActName() {
        return ActName;
    }

    public void setActName(String actName) {
        this.ActName = actName;
    }

    /**
     * Output order is serialId|occupyToken|timestamp|pageCountdown|ActName and is positional, so
     * fields must keep this sequence.
     */
    @Override
    public String toString() {
        return CommonUtils.EscapeEmpty(getSerialId()) + "|" + CommonUtils.EscapeEmpty(getOccupyToken())
                + "|" + CommonUtils.EscapeEmpty(getTimestamp()) + "|" + CommonUtils.EscapeEmpty(getPageCountdown())
                + "|" + CommonUtils.EscapeEmpty(getActName());
    }
}
