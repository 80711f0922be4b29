package com.obberel.kdyapp.business.main.http.bean;

import com.obberel.kdyapp.base.BaseBean;

/**
 * Response of an express count query.
 */
public class PostCountBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Payload: the count as text.
     */
    public static class ResultData {
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
