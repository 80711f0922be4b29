/*
 * Holds a recharge response: a data payload with the pay trade number, a transaction state and
 * prepay info, all as strings.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class RechargeBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * A non-static inner class with accessors only. transState is kept as a raw string, and
     * nothing here interprets it.
     */
    public class ResultData{
        private String payTradeNo;
        private String transState;
        private String prepayInfo;

        public String getPayTradeNo() {
            return payTradeNo;
        }

        public void setPayTradeNo(String payTradeNo) {
            this.payTradeNo = payTradeNo;
        }

        public String getTransState() {
            return transState;
        }

        public void setTransState(String transState) {
            this.transState = transState;
        }

        public String getPrepayInfo() {
            return prepayInfo;
        }

        public void setPrepayInfo(String prepayInfo) {
            this.prepayInfo = prepayInfo;
        }
    }
}
