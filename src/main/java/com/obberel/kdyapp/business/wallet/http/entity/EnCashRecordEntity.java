/*
 * Holds one withdrawal record as three text values: apply date, amount and state, with getters and
 * setters only.
 */
package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * One withdrawal.
 */
public class EnCashRecordEntity {
    private String applyDate;
    private String encashAmt;
    /**
     * state is a String, and no values are checked here.
     */
    private String state;

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getEncashAmt() {
        return encashAmt;
    }

    public void setEncashAmt(String encashAmt) {
        this.encashAmt = encashAmt;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
