package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * One bill; the list screen copies its day group date and week into it.
 */
public class BillEntity {
    private String accBillId;
    private String amount;
    private String orderTypeName;
    private String isSubaccount;
    private String subaccountPhone;
    private String createTime;
    private String date;
    private String week;

    public BillEntity(String accBillId, String amount, String orderTypeName, String isSubaccount, String subaccountPhone, String createTime, String date, String week) {
        this.accBillId = accBillId;
        this.amount = amount;
        this.orderTypeName = orderTypeName;
        this.isSubaccount = isSubaccount;
        this.subaccountPhone = subaccountPhone;
        this.createTime = createTime;
        this.date = date;
        this.week = week;
    }

    public String getAccBillId() {
        return accBillId;
    }

    public void setAccBillId(String accBillId) {
        this.accBillId = accBillId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
