/*
 * Response bean for changing a user's express company. Its data carries the company id and name,
 * whether staff verification is needed, a confirm status string, and a list of staff info entries
 * that reuses UserInfo.FieldData.
 */
package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;

import java.util.List;

public class ModifyCompanyBean extends BaseBean {

    private ResultData data;
    public ResultData getData() {
        return data;
    }
    public void setData(ResultData data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so an instance needs an enclosing ModifyCompanyBean.
     */
    public class ResultData {

        private String expCompanyId;
        private String expCompanyName;
        /**
         * Defaults to false until set, so a missing value reads as no staff verification needed.
         */
        private boolean needStaffVerify;
        /**
         * Kept as a plain String; this class places no limit on which values it may hold.
         */
        private String confirmStatus;
        /**
         * Elements are UserInfo.FieldData, so these entries share their shape with the fields of
         * user info; the list is null until set.
         */
        private List<UserInfo.FieldData> staffInfo;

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

        public boolean isNeedStaffVerify() {
            return needStaffVerify;
        }

        public void setNeedStaffVerify(boolean needStaffVerify) {
            this.needStaffVerify = needStaffVerify;
        }

        public String getConfirmStatus() {
            return confirmStatus;
        }

        public void setConfirmStatus(String confirmStatus) {
            this.confirmStatus = confirmStatus;
        }

        public List<UserInfo.FieldData> getStaffInfo() {
            return staffInfo;
        }

        public void setStaffInfo(List<UserInfo.FieldData> staffInfo) {
            this.staffInfo = staffInfo;
        }
    }
}
