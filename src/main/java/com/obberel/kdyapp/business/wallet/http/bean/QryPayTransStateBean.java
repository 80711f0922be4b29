package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of a payment state query.
 */
public class QryPayTransStateBean extends DataBean<QryPayTransStateBean.ResultData> {
    /**
     * Payload: the state; 1 means paid.
     */
    public static class ResultData {
        private int payState;

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }
    }
}
