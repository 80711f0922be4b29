/*
 * Data holder for the logged-in user that extends UserRegionEntity. Province and city come from
 * the parent class, while the third region level is kept here as districtId and districtName.
 * BaseActivity.checkUserDistrict treats an empty districtId as a region not yet set and asks the
 * user to set it. confirmStatus and verifyStatus are text codes. staffInfo holds the staff
 * verification answers as label and value pairs.
 */
package com.obberel.kdyapp.business.account.http.entity;

import java.util.List;

/**
 * The logged-in courier as the server returns it.
 */
public class UserInfo extends UserRegionEntity {
    private String userId;
    private String loginName;
    private String name;
    private String tel;
    private String certNo;
    private String companyId;
    private String companyName;
    private String confirmStatus;
    private String verifyStatus;
    /**
     * checkUserDistrict reads this field. Null or empty means no district has been set, so that
     * check returns false.
     */
    private String districtId;
    private String districtName;
    /**
     * This list uses the FieldData nested here, which carries a filled-in value.
     * VerifyFieldBean.FieldData describes a field to ask for instead, and the two are separate
     * types that cannot be swapped.
     */
    private List<FieldData> staffInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public List<FieldData> getStaffInfo() {
        return staffInfo;
    }

    public void setStaffInfo(List<FieldData> staffInfo) {
        this.staffInfo = staffInfo;
    }

    /**
     * One staff verification field: its label and the value given.
     */
    public static class FieldData {
        private String fieldName;
        private String fieldValue;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }
    }
}
