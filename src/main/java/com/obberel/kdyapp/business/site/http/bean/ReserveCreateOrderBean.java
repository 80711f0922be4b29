package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of creating a cell reservation order.
 */
public class ReserveCreateOrderBean extends DataBean<ReserveCreateOrderBean.ResultData> {
    /**
     * Payload: the trade number to pay.
     */
    public static class ResultData {
        private String outtradeNo;

        public String getOuttradeNo() {
            return outtradeNo;
        }

        public void setOuttradeNo(String outtradeNo) {
            this.outtradeNo = outtradeNo;
        }
    }
}
