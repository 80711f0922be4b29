/*
 * Holds the full detail of one collected express as plain Strings: code, sender and receiver
 * contact, goods, collect time and three money amounts. Getters return exactly what the setters
 * stored, with no parsing, trimming or null defaults. The screens that read it must handle missing
 * values themselves.
 */
package com.obberel.kdyapp.business.express.http.entity;

/**
 * A collected (sent) express with sender, receiver, goods and amounts.
 */
public class CollectExpressEntity {
    private String expCode;
    private String sendUserName;
    private String sendTel;
    private String senderAddress;
    private String receiverName;
    private String receiverTel;
    private String receiverAddress;
    private String goodsType;
    /**
     * The goods count is text, so any arithmetic needs a parse first, and an empty or non-numeric
     * value is not rejected here.
     */
    private String goodsNum;
    /**
     * Collect time is stored unparsed, so comparing or formatting it needs a conversion by the
     * caller.
     */
    private String collectTime;
    /**
     * Transaction, service and settle amounts are separate strings. This class keeps no rule
     * linking them, such as settle being transaction minus service, so any such check or sum
     * belongs to the caller.
     */
    private String txnAmount;
    private String serviceAmount;
    private String settleAmount;

    public String getExpCode() {
        return expCode;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendTel() {
        return sendTel;
    }

    public void setSendTel(String sendTel) {
        this.sendTel = sendTel;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }
}
