/*
 * Gathers a storage tag, take token, size, company id, parcel number, source, recipient phone, OCR
 * phone and type, interface phone, entry method and a virtual number, and writes them with the
 * serial id as one pipe-delimited line. Callers set fields through the setters and then use
 * toString as the message body; isTwoRequest and telType stay on the object and are not written.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseReqMQTTBean;
import com.obberel.kdyapp.utility.CommonUtils;

public class StoreExpressReq extends BaseReqMQTTBean {
    private String storageTag;
    private String takeExpressToken;
    private String sizeType;
    private String expCompanyId;
    private String expressNumber;
    /**
     * src is written as the seventh field, between expressNumber and receiveTel.
     */
    private String src;
    private String receiveTel;
    private String ocrTel;
    private String ocrType;
    private String interfaceTel;
    /**
     * Read through isTwoRequest() and set through setTwoRequest, following the JavaBean pattern
     * for a boolean; toString does not include it.
     */
    private boolean isTwoRequest;
    /**
     * An int, so it is written as a plain number and reads 0 when never set, unlike the string
     * fields that pass through EscapeEmpty.
     */
    private int phoneNumCollectionMethodType; //录入方式
    private String tbVirtualNumber;  // 淘宝虚拟号
    /**
     * Kept on the object but not part of the string toString builds.
     */
    private int telType;

    public String getStorageTag() {
        return storageTag;
    }

    public void setStorageTag(String storageTag) {
        this.storageTag = storageTag;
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

    public String getOcrTel() {
        return ocrTel;
    }

    public void setOcrTel(String ocrTel) {
        this.ocrTel = ocrTel;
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

    public boolean isTwoRequest() {
        return isTwoRequest;
    }

    public void setTwoRequest(boolean twoRequest) {
        isTwoRequest = twoRequest;
    }

    public int getPhoneNumCollectionMethodType() {
        return phoneNumCollectionMethodType;
    }

    public void setPhoneNumCollectionMethodType(int phoneNumCollectionMethodType) {
        this.phoneNumCollectionMethodType = phoneNumCollectionMethodType;
    }

    public String getTbVirtualNumber() {
        return tbVirtualNumber;
    }

    public void setTbVirtualNumber(String tbVirtualNumber) {
        this.tbVirtualNumber = tbVirtualNumber;
    }

    public int getTelType() {
        return telType;
    }

    public void setTelType(int telType) {
        this.telType = telType;
    }

    /**
     * Writes thirteen fields in this fixed order: serialId, storageTag, takeExpressToken,
     * sizeType, expCompanyId, expressNumber, src, receiveTel, ocrTel, ocrType, interfaceTel,
     * phoneNumCollectionMethodType, tbVirtualNumber. Positions carry the meaning, so inserting a
     * field anywhere but the end shifts every later one for the reader.
     */
    @Override
    public String toString() {
        return CommonUtils.EscapeEmpty(getSerialId()) + "|" + CommonUtils.EscapeEmpty(getStorageTag()) + "|" + CommonUtils.EscapeEmpty(getTakeExpressToken())
                + "|" + CommonUtils.EscapeEmpty(getSizeType()) + "|" + CommonUtils.EscapeEmpty(getExpCompanyId())
                + "|" + CommonUtils.EscapeEmpty(getExpressNumber()) + "|" + CommonUtils.EscapeEmpty(getSrc())
                + "|" + CommonUtils.EscapeEmpty(getReceiveTel()) + "|" + CommonUtils.EscapeEmpty(getOcrTel())
                + "|" + CommonUtils.EscapeEmpty(getOcrType()) + "|" + CommonUtils.EscapeEmpty(getInterfaceTel()) +
                "|" + getPhoneNumCollectionMethodType() + "|" + CommonUtils.EscapeEmpty(getTbVirtualNumber());
    }
}
