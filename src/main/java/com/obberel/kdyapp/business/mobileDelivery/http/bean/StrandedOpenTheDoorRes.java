/*
 * Turns a pipe-delimited MQTT response payload into the fields of a cabinet door-opening reply,
 * using the inherited serial id, code and message setters for the first fields. fromString reads
 * the serial id and a numeric code, then picks one of two layouts. On success, group, cabinet,
 * size, group type and group location follow. Otherwise a message comes first, and only group and
 * cabinet numbers may follow. The token, cell group, express id and two-request flag are never set
 * by fromString and change only through their setters.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseResMQTTBean;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.io.Serializable;

public class StrandedOpenTheDoorRes extends BaseResMQTTBean implements Serializable {
    private String groupNum;//柜组号 00000003
    private String cabinetNum;//柜子号1,2,3
    private String sizeType;//格口格型 001 小；002 中；003大
    private String groupNumType;//柜组类型 10031 快递柜+生鲜柜 10034 单独生鲜柜 10033 单独直通柜
    private String groupLocation;//0：左上，1：左下，2：右上，3：右下
    /**
     * Boxed Boolean, so it reads null until setTwoRequest is called.
     */
    private Boolean isTwoRequest;
    private String takeExpressToken;
    private String cellGroup;//柜号
    private String expressId;//快件ID

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getCabinetNum() {
        return cabinetNum;
    }

    public void setCabinetNum(String cabinetNum) {
        this.cabinetNum = cabinetNum;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public String getGroupNumType() {
        return groupNumType;
    }

    public void setGroupNumType(String groupNumType) {
        this.groupNumType = groupNumType;
    }

    public String getGroupLocation() {
        return groupLocation;
    }

    public void setGroupLocation(String groupLocation) {
        this.groupLocation = groupLocation;
    }

    public Boolean getTwoRequest() {
        return isTwoRequest;
    }

    public void setTwoRequest(Boolean twoRequest) {
        isTwoRequest = twoRequest;
    }

    public String getTakeExpressToken() {
        return takeExpressToken;
    }

    public void setTakeExpressToken(String takeExpressToken) {
        this.takeExpressToken = takeExpressToken;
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
     * Returns false when the payload has fewer than three fields or a non-numeric code. Example:
     * with the success code, "S1|<code>|00000003|2|001" sets group 00000003, cabinet 2 and size
     * 001, while group type and location keep their previous values.
     */
    @Override
    public boolean fromString(String payload) {
        // String.split drops trailing empty strings, so "S1|0|x||" yields three fields and every
        // optional setter below is skipped.
        String[] list = payload.split("\\|");
        if (list.length < 3) return false;
        // The serial id is stored before the code is checked, so it stays set even when parsing
        // then fails.
        setSerialId(list[0]);
        try {
            setCode(Integer.parseInt(list[1]));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (getCode() == ResponseDefine.RESPONSE_OK) {//成功
            this.setGroupNum(list[2]);
            if(list.length >3){
                this.setCabinetNum(list[3]);
            }
            if(list.length >4){
                this.setSizeType(list[4]);
            }
            if(list.length >5){
                this.setGroupNumType(list[5]);
            }
            if(list.length >6){
                this.setGroupLocation(list[6]);
            }
        } else {//错误信息
            this.setMsg(list[2]);
            if(list.length >3){
                this.setGroupNum(list[3]);
            }
            if(list.length >4){
                this.setCabinetNum(list[4]);
            }
        }
        return true;
    }

}
