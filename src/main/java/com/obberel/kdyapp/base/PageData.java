/*
 * total is kept as text, so parse it before using it as a count, for example "25" becomes 25.
 */
package com.obberel.kdyapp.base;

/**
 * 分页的 data：总数（文本）和当页的 list。
 */
public class PageData<T> extends ListData<T> {
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
