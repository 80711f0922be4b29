/*
 * Holds one coupon: a numeric use state, an amount, an available balance, a creation time and an
 * expiry time, with getters and setters only.
 */
package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * A coupon; useStateValue 2 and 3 mark used and expired ones.
 */
public class CouponEntity {
    /**
     * The only int field; when it is never set it stays 0, which is neither 2 nor 3.
     */
    private int useStateValue;
    /**
     * Money values stay as text; amount and availableBalance are never parsed or compared here.
     */
    private String amount;
    private String availableBalance;
    private String createTime;
    /**
     * Only stored as text; nothing here compares it with the current time.
     */
    private String expireTime;

    public int getUseStateValue() {
        return useStateValue;
    }

    public void setUseStateValue(int useStateValue) {
        this.useStateValue = useStateValue;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
