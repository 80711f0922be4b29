/*
 * Carries a bill detail response: a head key/value item and a list of further key/value items
 * inside a data payload, with accessors only.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.network.bean.KeyValueItem;

import java.util.List;

public class BillDetailBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * A non-static inner class. Its fields stay null until set, so getList may return null rather
     * than an empty list.
     */
    public class ResultData{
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
}
