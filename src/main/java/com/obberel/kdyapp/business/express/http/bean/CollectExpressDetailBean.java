package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.express.http.entity.CollectExpressEntity;

/**
 * Response of the detail of one collected (sent) express.
 */
public class CollectExpressDetailBean extends DataBean<CollectExpressDetailBean.ResultData> {
    /**
     * Payload: the collected express.
     */
    public static class ResultData {
        private CollectExpressEntity details;

        public CollectExpressEntity getDetails() {
            return details;
        }

        public void setDetails(CollectExpressEntity details) {
            this.details = details;
        }
    }
}
