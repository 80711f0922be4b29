/*
 * Holds an occupy token, take token, two-request flag, cell group and express id, but toString
 * writes only serialId|occupyToken|takeExpressToken as the pipe-delimited payload.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseReqMQTTBean;
import com.obberel.kdyapp.utility.CommonUtils;

public class StrandedOpenTheDoorReq extends BaseReqMQTTBean {
    private String occupyToken;
    private String takeExpressToken;
    /**
     * A Boolean object, unlike the boolean in the store request, so getTwoRequest returns null
     * when never set.
     */
    private Boolean isTwoRequest;
    private String cellGroup;
    private String expressId;

    public String getOccupyToken() {
        return occupyToken;
    }

    public void setOccupyToken(String occupyToken) {
        this.occupyToken = occupyToken;
    }

    public String getTakeExpressToken(){
        return takeExpressToken;
    }

    public void setTakeExpressToken(String takeExpressToken){
        this.takeExpressToken = takeExpressToken;
    }

    /**
     * Unboxing this result into a boolean throws NullPointerException while the field is still
     * null.
     */
    public Boolean getTwoRequest() {
        return isTwoRequest;
    }

    public void setTwoRequest(Boolean twoRequest) {
        isTwoRequest = twoRequest;
    }

    public String getCellGroup() {
        return cellGroup;
    }

    public void setCellGroup(String cellGroup) {
        this.cellGroup = cellGroup;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    /**
     * The three values are joined by single pipes in a fixed order, so any field added to the
     * payload changes positions only if it goes before takeExpressToken.
     */
    @Override
    public String toString() {
        return CommonUtils.EscapeEmpty(getSerialId()) + "|" + CommonUtils.EscapeEmpty(getOccupyToken()) + "|" + CommonUtils.EscapeEmpty(getTakeExpressToken());
    }
}
