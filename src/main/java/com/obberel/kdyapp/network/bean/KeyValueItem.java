package com.obberel.kdyapp.network.bean;

import java.io.Serializable;

/**
 * A key and the text shown for it; Serializable as it travels in BundleDetail.
 */
public class KeyValueItem implements Serializable {
    private String detailKey;
    private String detailValue;

    public String getDetailKey() {
        return detailKey;
    }

    public void setDetailKey(String detailKey) {
        this.detailKey = detailKey;
    }

    public String getDetailValue() {
        return detailValue;
    }

    public void setDetailValue(String detailValue) {
        this.detailValue = detailValue;
    }

    /**
     * SpinnerPopWindow shows a row as the item's toString().
     */
    @Override
    public String toString() {
        return detailValue;
    }
}
