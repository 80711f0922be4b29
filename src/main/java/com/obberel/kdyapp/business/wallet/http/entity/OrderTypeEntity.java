package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * An order type to filter bills and income by.
 */
public class OrderTypeEntity {
    private String orderTypeId;
    private String orderTypeName;

    public String getOrderTypeId() {
        return orderTypeId;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    /**
     * SpinnerPopWindow shows a row as the item's toString().
     */
    @Override
    public String toString() {
        return orderTypeName;
    }
}
