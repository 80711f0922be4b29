package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of renewing a stored express.
 */
public class StoreExpressRenewBean extends DataBean<StoreExpressRenewBean.ResultData> {
    /**
     * Payload: the renewed express id.
     */
    public static class ResultData {
        private String expressId;

        public String getExpressId() {
            return expressId;
        }

        public void setExpressId(String expressId) {
            this.expressId = expressId;
        }
    }
}
