/*
 * Response bean for submitting staff verification info: its data carries the express company id
 * and name along with a string result.
 */
package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class XbxSubmitStaffVerifyInfoBean extends BaseBean{
    private ResultData data;
    public ResultData getData() {
        return data;
    }
    public void setData(ResultData data) {
        this.data = data;
    }


    /**
     * Same shape as StaffVerifyBean.ResultData, except that the result field is named verifyRlt
     * instead of staffVerifyRlt.
     */
    public class ResultData {

        private String expCompanyId;
        private String expCompanyName;
        private String verifyRlt;//员工验证结果

        public String getVerifyRlt() {
            return verifyRlt;
        }

        public void setVerifyRlt(String verifyRlt) {
            this.verifyRlt = verifyRlt;
        }

        public String getExpCompanyId() {
            return expCompanyId;
        }

        public void setExpCompanyId(String expCompanyId) {
            this.expCompanyId = expCompanyId;
        }

        public String getExpCompanyName() {
            return expCompanyName;
        }

        public void setExpCompanyName(String expCompanyName) {
            this.expCompanyName = expCompanyName;
        }
    }
}
