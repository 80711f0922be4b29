package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.entity.CollectExpressEntity;

/**
 * Response of the detail of one collected (sent) express.
 */
public class CollectExpressDetailBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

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
