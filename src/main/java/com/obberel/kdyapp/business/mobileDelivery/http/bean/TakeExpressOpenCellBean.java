/*
 * Holds the reply to a take-express open-cell request: the base bean fields plus a nested data
 * object with the take token, express id and cell group, matching the sample keys in the class
 * comment.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class TakeExpressOpenCellBean extends BaseBean {

    /**
     * expressId : 5
     * cellGroup : 00000011
     * takeExpressToken : 323535
     */

    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one outside this bean needs an enclosing
     * TakeExpressOpenCellBean instance.
     */
    public class ResultData {
        private String takeExpressToken;
        private String expressId;
        private String cellGroup;

        public String getTakeExpressToken() {
            return takeExpressToken;
        }

        public void setTakeExpressToken(String takeExpressToken) {
            this.takeExpressToken = takeExpressToken;
        }

        public String getExpressId() {
            return expressId;
        }

        public void setExpressId(String expressId) {
            this.expressId = expressId;
        }

        public String getCellGroup() {
            return cellGroup;
        }

        public void setCellGroup(String cellGroup) {
            this.cellGroup = cellGroup;
        }
    }
}
