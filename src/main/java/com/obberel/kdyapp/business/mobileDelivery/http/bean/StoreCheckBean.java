package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of the check made before storing an express.
 */
public class StoreCheckBean extends DataBean<StoreCheckBean.ResultData> {
    /**
     * Payload: whether to stop and ask ("1") and the text to show.
     */
    public static class ResultData {
        private String isIntervene;
        private String interveneContent;

        public String getIsIntervene() {
            return isIntervene;
        }

        public void setIsIntervene(String isIntervene) {
            this.isIntervene = isIntervene;
        }

        public String getInterveneContent() {
            return interveneContent;
        }

        public void setInterveneContent(String interveneContent) {
            this.interveneContent = interveneContent;
        }
    }
}
