package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of binding a withdrawal account.
 */
public class RelEncashAccountBean extends DataBean<RelEncashAccountBean.ResultData> {
    /**
     * Payload: the id of the binding.
     */
    public static class ResultData {
        private String accRelId;

        public String getAccRelId() {
            return accRelId;
        }

        public void setAccRelId(String accRelId) {
            this.accRelId = accRelId;
        }
    }
}
