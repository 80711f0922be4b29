/*
 * A response holding a list of OrderTypeEntity directly, without the data wrapper the other beans
 * in this package use. The list is null until set.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.wallet.http.entity.OrderTypeEntity;

import java.util.List;

public class OrderTypeListBean extends BaseBean {
    private List<OrderTypeEntity> list;

    public List<OrderTypeEntity> getList() {
        return list;
    }

    public void setList(List<OrderTypeEntity> list) {
        this.list = list;
    }
}
