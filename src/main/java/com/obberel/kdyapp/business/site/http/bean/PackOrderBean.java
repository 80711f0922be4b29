package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of creating a cabinet rent or renew order.
 */
public class PackOrderBean extends DataBean<PackOrderBean.ResultData> {
    /**
     * Payload: the trade number to pay and when the unpaid order lapses, the fields of PostmanPackOrderBean
     * (its code and msg stay empty here).
     */
    public static class ResultData extends PostmanPackOrderBean {
    }
}
