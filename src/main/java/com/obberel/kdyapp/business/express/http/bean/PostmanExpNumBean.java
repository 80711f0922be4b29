/*
 * Holds a response whose data part carries three counts as strings: timed-out items, items not yet
 * taken and items taken. ResultData is a non-static inner class, so each instance belongs to an
 * enclosing PostmanExpNumBean and must be created with outer.new ResultData().
 */
package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.BaseBean;

public class PostmanExpNumBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * The counts stay as text, so callers must parse them and deal with null or non-numeric values
     * themselves.
     */
    public class ResultData{
        private String timeoutNum;
        private String unTakeNum;
        private String takeNum;

        public String getTimeoutNum() {
            return timeoutNum;
        }

        public void setTimeoutNum(String timeoutNum) {
            this.timeoutNum = timeoutNum;
        }

        public String getUnTakeNum() {
            return unTakeNum;
        }

        public void setUnTakeNum(String unTakeNum) {
            this.unTakeNum = unTakeNum;
        }

        public String getTakeNum() {
            return takeNum;
        }

        public void setTakeNum(String takeNum) {
            this.takeNum = takeNum;
        }
    }
}
