package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.BaseBean;

/**
 * Response of binding a withdrawal account.
 */
public class RelEncashAccountBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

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
