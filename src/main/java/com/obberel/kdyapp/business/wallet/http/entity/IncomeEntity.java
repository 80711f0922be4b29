/*
 * Holds one income row: bill id, amount, order type name, creation time, and the day's date and
 * week label. BillEntity extends it and passes these six values through super, so changes here
 * reach bills as well.
 */
package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * One income entry; the list screen copies its day group date and week into it.
 */
public class IncomeEntity {
    private String accBillId;
    /**
     * The amount is kept as text and never parsed here.
     */
    private String amount;
    private String orderTypeName;
    private String createTime;
    /**
     * With date and week stored on each entry, a flat list of entries still knows each row's day.
     */
    private String date;
    private String week;

    /**
     * The only constructor, and it takes all six values in this order; there is no no-argument
     * form, so code that creates entries must supply every one.
     */
    public IncomeEntity(String accBillId, String amount, String orderTypeName, String createTime, String date, String week) {
        this.accBillId = accBillId;
        this.amount = amount;
        this.orderTypeName = orderTypeName;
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
