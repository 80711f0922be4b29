/*
 * Holds one line of a cell reservation order: a price id, an order amount, a cabinet type and a
 * cell count. Each is kept as a String with no parsing or checks, so amounts and counts reach
 * callers exactly as they were set.
 */
package com.obberel.kdyapp.business.site.http.entity;

/**
 * 预留网点实体：
 */

public class ReserveCellEntity {


    /**
     * 计价ID
     */
    private String bookPriceId;
    /**
     * 订单金额
     */
    private String cellOrderAmount;
    /**
     * 智能柜类型
     */
    private String cellType;
    /**
     * 购买格口数量
     */
    private String cellNum;


    public String getBookPriceId() {
        return bookPriceId;
    }

    public void setBookPriceId(String bookPriceId) {
        this.bookPriceId = bookPriceId;
    }

    public String getCellOrderAmount() {
        return cellOrderAmount;
    }

    public void setCellOrderAmount(String cellOrderAmount) {
        this.cellOrderAmount = cellOrderAmount;
    }

    public String getCellType() {
        return cellType;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public String getCellNum() {
        return cellNum;
    }

    public void setCellNum(String cellNum) {
        this.cellNum = cellNum;
    }
}
