package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of checking whether the courier may do business at a site.
 */
public class CheckBusinessBean extends DataBean<CheckBusinessBean.ResultData> {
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
