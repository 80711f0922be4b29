/*
 * Sends just the serial id and an occupy token, joined by a pipe, as the request payload.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseReqMQTTBean;
import com.obberel.kdyapp.utility.CommonUtils;

public class OccupyCabinetReq extends BaseReqMQTTBean {
    private String occupyToken;

    public String getOccupyToken() {
        return occupyToken;
    }

    public void setOccupyToken(String occupyToken) {
        this.occupyToken = occupyToken;
    }

    /**
     * Produces exactly two pipe-separated fields, serialId first and occupyToken second.
     */
    @Override
    public String toString() {
        return CommonUtils.EscapeEmpty(getSerialId()) + "|" + CommonUtils.EscapeEmpty(getOccupyToken());
    }
}
