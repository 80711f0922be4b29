package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;

/**
 * Response of creating a cell reservation order.
 */
public class ReserveCreateOrderBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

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
