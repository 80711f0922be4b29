package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of creating a cabinet rent or renew order.
 */
public class PackOrderBean extends DataBean<PackOrderBean.ResultData> {
    /**
     * Payload: the trade number to pay and when the unpaid order lapses.
     */
    public static class ResultData {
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
}
