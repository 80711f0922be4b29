/*
 * Response bean for a staff verification request: its data carries the express company id and name
 * along with the verification result, held as a string.
 */
package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class StaffVerifyBean extends BaseBean {

    private ResultData data;
    public ResultData getData() {
        return data;
    }
    public void setData(ResultData data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * StaffVerifyBean.
     */
    public class ResultData {

        private String expCompanyId;
        private String expCompanyName;
        private String staffVerifyRlt;//员工验证结果

        public String getStaffVerifyRlt() {
            return staffVerifyRlt;
        }

        public void setStaffVerifyRlt(String staffVerifyRlt) {
            this.staffVerifyRlt = staffVerifyRlt;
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
