/*
 * Carries a pack-order response that extends BaseBean, holding outtradeNo and orderTimeOutTime
 * directly on the bean rather than in a nested data object as its sibling beans do.
 */
package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class PostmanPackOrderBean extends BaseBean {
    private String outtradeNo;
    private String orderTimeOutTime;

    public String getOuttradeNo() {
        return outtradeNo;
    }

    public void setOuttradeNo(String outtradeNo) {
        this.outtradeNo = outtradeNo;
    }

    public String getOrderTimeOutTime() {
        return orderTimeOutTime;
    }

    public void setOrderTimeOutTime(String orderTimeOutTime) {
        this.orderTimeOutTime = orderTimeOutTime;
    }
}
