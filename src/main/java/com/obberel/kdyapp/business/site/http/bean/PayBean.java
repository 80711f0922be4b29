/*
 * Wraps a payment response by extending BaseBean and adding one nested ResultData that carries
 * payTradeNo, transState and prepayInfo as Strings.
 */
package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class PayBean extends BaseBean {
    /**
     * Stays null until setData is called, so callers of getData must handle null.
     */
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing PayBean, and building one
     * outside this class takes payBean.new ResultData().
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
