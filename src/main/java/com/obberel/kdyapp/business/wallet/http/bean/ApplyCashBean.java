/*
 * Holds the result of a cash withdrawal application: BaseBean's response fields plus a data
 * payload with the apply number, amount and voucher count, all kept as strings.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class ApplyCashBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * ResultData is a non-static inner class, so building one in code needs an enclosing
     * ApplyCashBean instance. It has no logic beyond its accessors.
     */
    public class ResultData {
        private String encashApplyNo;
        private String encashAmt;
        private String encashVoucherCnt;

        public String getEncashApplyNo() {
            return encashApplyNo;
        }

        public void setEncashApplyNo(String encashApplyNo) {
            this.encashApplyNo = encashApplyNo;
        }

        public String getEncashAmt() {
            return encashAmt;
        }

        public void setEncashAmt(String encashAmt) {
            this.encashAmt = encashAmt;
        }

        public String getEncashVoucherCnt() {
            return encashVoucherCnt;
        }

        public void setEncashVoucherCnt(String encashVoucherCnt) {
            this.encashVoucherCnt = encashVoucherCnt;
        }
    }
}
