/*
 * Holds the courier account as plain Strings: account id, state id, balance, uncash amount and
 * coupon amount. No accessor parses or checks them, so a caller doing sums or comparisons must
 * convert the text and handle null.
 */
package com.obberel.kdyapp.business.main.http.entity;

/**
 * The courier account: state, balances and coupon amount, money as text.
 */
public class AccountInfo {
    private String accountId;
    /**
     * The state is a text id, not an enum, so any value set is accepted.
     */
    private String accountStateId;
    private String amount;
    private String uncashAmt;
    private String couponAmount;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountStateId() {
        return accountStateId;
    }

    public void setAccountStateId(String accountStateId) {
        this.accountStateId = accountStateId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUncashAmt() {
        return uncashAmt;
    }

    public void setUncashAmt(String uncashAmt) {
        this.uncashAmt = uncashAmt;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }
}
