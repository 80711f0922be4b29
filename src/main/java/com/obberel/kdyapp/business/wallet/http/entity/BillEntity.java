/*
 * Adds to IncomeEntity a sub account flag and that sub account's phone; the id, amount, type name,
 * time, date and week fields live in the superclass.
 */
package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * One bill; the list screen copies its day group date and week into it.
 */
public class BillEntity extends IncomeEntity {
    /**
     * The flag is a String, not a boolean, and no values are checked here.
     */
    private String isSubaccount;
    private String subaccountPhone;

    /**
     * Argument order differs from IncomeEntity's: the two sub account values sit between
     * orderTypeName and createTime, and all other values go straight to super.
     */
    public BillEntity(String accBillId, String amount, String orderTypeName, String isSubaccount, String subaccountPhone, String createTime, String date, String week) {
        super(accBillId, amount, orderTypeName, createTime, date, week);
        this.isSubaccount = isSubaccount;
        this.subaccountPhone = subaccountPhone;
    }

    public String getIsSubaccount() {
        return isSubaccount;
    }

    public void setIsSubaccount(String isSubaccount) {
        this.isSubaccount = isSubaccount;
    }

    public String getSubaccountPhone() {
        return subaccountPhone;
    }

    public void setSubaccountPhone(String subaccountPhone) {
        this.subaccountPhone = subaccountPhone;
    }
}
