package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.DataBean;

import java.util.List;

/**
 * Response listing the fields a company asks for in staff verification.
 */
public class VerifyFieldBean extends DataBean<VerifyFieldBean.ResultData> {
    /**
     * Payload: the fields to fill in, a note shown above them and whether the step may be skipped.
     */
    public static class ResultData {
        private List<FieldData> fields;
        private String note;
        private boolean allowSkip;

        public List<FieldData> getFields() {
            return fields;
        }

        public void setFields(List<FieldData> fields) {
            this.fields = fields;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public boolean isAllowSkip() {
            return allowSkip;
        }

        public void setAllowSkip(boolean allowSkip) {
            this.allowSkip = allowSkip;
        }
    }

    /**
     * One input field: its label, the code it is submitted under and whether it must be filled.
     */
    public static class FieldData {
        private String fieldName;
        private String fieldCode;
        private boolean fieldRequired;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldCode() {
            return fieldCode;
        }

        public void setFieldCode(String fieldCode) {
            this.fieldCode = fieldCode;
        }

        public boolean isFieldRequired() {
            return fieldRequired;
        }

        public void setFieldRequired(boolean fieldRequired) {
            this.fieldRequired = fieldRequired;
        }
    }
}
