/*
 * Serializable pair of one head KeyValueItem and a list of further KeyValueItem entries, so the
 * whole group can move through Java serialization, for example as an Intent or Bundle extra.
 */
package com.obberel.kdyapp.common.data;

import com.obberel.kdyapp.network.bean.KeyValueItem;

import java.io.Serializable;
import java.util.List;

public class BundleDetail implements Serializable {

    private KeyValueItem head;
    private List<KeyValueItem> list;


    public KeyValueItem getHead() {
        return head;
    }

    public void setHead(KeyValueItem head) {
        this.head = head;
    }

    public List<KeyValueItem> getList() {
        return list;
    }

    public void setList(List<KeyValueItem> list) {
        this.list = list;
    }
}
