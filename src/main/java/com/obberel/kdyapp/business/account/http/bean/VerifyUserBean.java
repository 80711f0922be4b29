package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of the real-name verification request.
 */
public class VerifyUserBean extends DataBean<VerifyUserBean.ResultData> {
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
