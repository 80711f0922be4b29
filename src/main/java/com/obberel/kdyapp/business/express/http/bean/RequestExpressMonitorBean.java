package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of applying for an express monitor.
 */
public class RequestExpressMonitorBean extends DataBean<RequestExpressMonitorBean.ResultData> {
    /**
     * Payload: the id of the new monitor request.
     */
    public static class ResultData {
        private String monitorRequestId;

        public String getMonitorRequestId() {
            return monitorRequestId;
        }

        public void setMonitorRequestId(String monitorRequestId) {
            this.monitorRequestId = monitorRequestId;
        }
    }
}
