package com.obberel.kdyapp.business.main.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of an express count query.
 */
public class PostCountBean extends DataBean<PostCountBean.ResultData> {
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
