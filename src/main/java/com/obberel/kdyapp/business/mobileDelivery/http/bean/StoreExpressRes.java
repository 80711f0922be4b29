/*
 * Decodes a pipe-delimited reply: serialId, storageTag and code come first, then on an OK code up
 * to seven optional fields (order id, group number, cabinet number, size text, cell price, group
 * number type, group location), and otherwise an optional message. fromString returns false only
 * when fewer than three fields arrive or the code is not an integer. The remaining fields are
 * never touched by fromString, so they stay null, 0 or false unless a caller sets them.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseResMQTTBean;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.io.Serializable;

/**
 * Declares Serializable itself; all its own fields are strings, ints or booleans.
 */
public class StoreExpressRes extends BaseResMQTTBean implements Serializable {

    private String storageTag;
    private String oderID;
    /**
     * Not read by fromString; holds a value only if a caller sets it.
     */
    private String takeExpressToken;
    private String groupNum;
    private String cabinetNum;
    private String sizeTypeStr;
    /**
     * sizeType is separate from sizeTypeStr: fromString fills only sizeTypeStr, and nothing here
     * converts between them.
     */
    private String sizeType;
    private String expCompanyId;
    /**
     * Kept as the raw text of the reply field, so it is not parsed or checked as a number here.
     */
    private String cellPrice; //箱口单价（元）
    private String groupNumType;
    /**
     * From expressNumber through interfaceTel, none of these are filled by fromString.
     */
    private String expressNumber;
    private String src;
    private String receiveTel;
    /**
     * Spelled orcTel, with accessors getOrcTel and setOrcTel; the request class names its
     * counterpart ocrTel.
     */
    private String orcTel;
    private String ocrType;
    private String interfaceTel;
    /**
     * Filled by fromString only when an OK reply reaches its tenth field.
     */
    private String groupLocation;
    private boolean isTwoRequest;
    private int phoneNumCollectionMethodType;
    private int telType;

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

    public String getCellPrice() {
        return cellPrice;
    }

    public void setCellPrice(String cellPrice) {
        this.cellPrice = cellPrice;
    }

    public String getSizeTypeStr() {
        return sizeTypeStr;
    }

    public void setSizeTypeStr(String sizeTypeStr) {
        this.sizeTypeStr = sizeTypeStr;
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

    public String getTakeExpressToken() {
        return takeExpressToken;
    }

    public void setTakeExpressToken(String takeExpressToken) {
        this.takeExpressToken = takeExpressToken;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public String getExpCompanyId() {
        return expCompanyId;
    }

    public void setExpCompanyId(String expCompanyId) {
        this.expCompanyId = expCompanyId;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getOrcTel() {
        return orcTel;
    }

    public void setOrcTel(String orcTel) {
        this.orcTel = orcTel;
    }

    public String getOcrType() {
        return ocrType;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }

    public String getInterfaceTel() {
        return interfaceTel;
    }

    public void setInterfaceTel(String interfaceTel) {
        this.interfaceTel = interfaceTel;
    }

    public int getPhoneNumCollectionMethodType() {
        return phoneNumCollectionMethodType;
    }

    public void setPhoneNumCollectionMethodType(int phoneNumCollectionMethodType) {
        this.phoneNumCollectionMethodType = phoneNumCollectionMethodType;
    }

    public int getTelType() {
        return telType;
    }

    public void setTelType(int telType) {
        this.telType = telType;
    }

    public boolean isTwoRequest() {
        return isTwoRequest;
    }

    public void setTwoRequest(boolean twoRequest) {
        isTwoRequest = twoRequest;
    }

    @Override
    public boolean fromString(String data) {
        // split drops trailing empty strings, so "s1|t1|<OK>|o9|A|||" ends at groupNum, while an
        // empty field in the middle stays an empty string and does not shift later ones.
        String[] arry = data.split("\\|");
        ///serialId|storageTag|code|[oderID|groupNum|cabinetNum|sizeTypeStr|cellPrice|[groupNumType][groupLocation]]
        if (arry.length < 3) {
            return false;
        }
        int index = 0;
        setSerialId(arry[index++]);
        setStorageTag(arry[index++]);
        try {
            setCode(Integer.parseInt(arry[index++]));
        } catch (Exception e) {
            e.printStackTrace();
            // Returning false here leaves serialId and storageTag already set from this line.
            return false;
        }

        // Each optional field is guarded by a length check, so a short OK reply such as
        // "s1|t1|<OK>|o9|A|02" sets oderID o9, groupNum A and cabinetNum 02, leaves sizeTypeStr,
        // cellPrice, groupNumType and groupLocation as they were, and still returns true.
        if (getCode() == ResponseDefine.RESPONSE_OK) {
            if (arry.length > index) {
                setOderID(arry[index++]);
            }
            if (arry.length > index) {
                setGroupNum(arry[index++]);
            }
            if (arry.length > index) {
                setCabinetNum(arry[index++]);
            }
            if (arry.length > index) {
                setSizeTypeStr(arry[index++]);
            }
            if (arry.length > index) {
                setCellPrice(arry[index++]);
            }
            if (arry.length > index) {
                setGroupNumType(arry[index++]);
            }
            if (arry.length > index) {
                setGroupLocation(arry[index++]);
            }
        } else {
            // On any code other than OK the fourth field, if present, is the message, and the
            // optional OK fields are not read.
            if (arry.length > index) {
                setMsg(arry[index++]);
            }
        }
        return true;
    }
}
