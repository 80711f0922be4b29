package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.BaseBean;

/**
 * Response of the real-name verification request.
 */
public class VerifyUserBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Payload: the verification status code.
     */
    public static class ResultData {
        private String verifyStatus;

        public String getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(String verifyStatus) {
            this.verifyStatus = verifyStatus;
        }
    }
}
