package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * A month to query: dateKey "yyyy-MM" is sent, dateValue is shown.
 */
public class RequestDateEntity {
    private String dateKey;
    private String dateValue;

    public String getDateKey() {
        return dateKey;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    /**
     * SpinnerPopWindow shows a row as the item's toString().
     */
    @Override
    public String toString() {
        return dateValue;
    }
}
