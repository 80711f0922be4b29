/*
 * Wraps a refund response by extending BaseBean and adding a nested ResultData with refundOrderId,
 * refundState and bookOccupyOrderId, all Strings moved through plain getters and setters.
 */
package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class RefundOrderBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }
    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing RefundOrderBean; getData
     * returns null until setData has run.
     */
    public class ResultData{
        private String refundOrderId;
        private String refundState;
        private String bookOccupyOrderId;

        public String getRefundOrderId() {
            return refundOrderId;
        }

        public void setRefundOrderId(String refundOrderId) {
            this.refundOrderId = refundOrderId;
        }

        public String getRefundState() {
            return refundState;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }

        public String getBookOccupyOrderId() {
            return bookOccupyOrderId;
        }

        public void setBookOccupyOrderId(String bookOccupyOrderId) {
            this.bookOccupyOrderId = bookOccupyOrderId;
        }
    }
}
