/*
 * Holds an occupy token, storage tag, order id and status, and flattens them with the serial id
 * into one pipe-delimited line for an MQTT message. Callers fill the fields through the setters
 * and then use toString as the payload.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseReqMQTTBean;
import com.obberel.kdyapp.utility.CommonUtils;

public class ConfirmCancelScanExpressReq extends BaseReqMQTTBean {
    private String occupyToken;
    private String storageTag;
    private String oderID;
    private String status;

    public String getOccupyToken() {
        return occupyToken;
    }

    public void setOccupyToken(String occupyToken) {
        this.occupyToken = occupyToken;
    }

    public String getStorageTag() {
        return storageTag;
    }

    public void setStorageTag(String storageTag) {
        this.storageTag = storageTag;
    }

    public String getOderID() {
        return oderID;
    }

    public void setOderID(String oderID) {
        this.oderID = oderID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The order serialId|occupyToken|storageTag|oderID|status is the wire layout, so moving or
     * inserting a field changes what every later position means.
     */
    @Override
    public String toString() {
        return CommonUtils.EscapeEmpty(getSerialId()) + "|" + CommonUtils.EscapeEmpty(getOccupyToken()) + "|" + CommonUtils.EscapeEmpty(getStorageTag())
                + "|" + CommonUtils.EscapeEmpty(getOderID()) + "|" + CommonUtils.EscapeEmpty(getStatus());
    }
}
