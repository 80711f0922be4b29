/*
 * Generic payload holding one list. list stays null until it is set, so check it before iterating.
 */
package com.obberel.kdyapp.base;

import java.util.List;

/**
 * 只有 list 的 data。
 */
public class ListData<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
