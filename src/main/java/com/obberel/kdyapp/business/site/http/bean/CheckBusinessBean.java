package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;

/**
 * Response of checking whether the courier may do business at a site.
 */
public class CheckBusinessBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Payload: the answer code.
     */
    public static class ResultData {
        private String canBiz;

        public String getCanBiz() {
            return canBiz;
        }

        public void setCanBiz(String canBiz) {
            this.canBiz = canBiz;
        }
    }
}
