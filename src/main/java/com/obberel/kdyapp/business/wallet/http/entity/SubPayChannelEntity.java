/*
 * Describes one cashier sub-channel as a plain mutable bean whose seven fields are all Strings,
 * including the balance and the two flag-like fields, so any parsing or comparison is left to the
 * caller; getters and setters pass values in and out unchanged.
 */
package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * @用途 收银台子渠道实体类
 */
public class SubPayChannelEntity {
    private String subChannelId;            //支付子渠道id
    private String subChannelName;          //支付子渠道名称
    /**
     * Kept as text rather than a number, so a caller doing arithmetic must parse it and handle a
     * null or malformed value itself.
     */
    private String accAmt;                  //账户余额
    /**
     * Shares the key name accountId with the pay request built in CashierModalImpl.pay.
     */
    private String accountId;               //快递员电子账户ID
    private String isEnoughAmt;             //是否金额充足
    private String unEnoughAmtTips;         //金额不足提示
    private String isDefault;               //是否默认

    public String getSubChannelId() {
        return subChannelId;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public String getSubChannelName() {
        return subChannelName;
    }

    public void setSubChannelName(String subChannelName) {
        this.subChannelName = subChannelName;
    }

    public String getAccAmt() {
        return accAmt;
    }

    public void setAccAmt(String accAmt) {
        this.accAmt = accAmt;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getIsEnoughAmt() {
        return isEnoughAmt;
    }

    public void setIsEnoughAmt(String isEnoughAmt) {
        this.isEnoughAmt = isEnoughAmt;
    }

    public String getUnEnoughAmtTips() {
        return unEnoughAmtTips;
    }

    public void setUnEnoughAmtTips(String unEnoughAmtTips) {
        this.unEnoughAmtTips = unEnoughAmtTips;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
