package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.BaseBean;

/**
 * Response of applying for an express monitor.
 */
public class RequestExpressMonitorBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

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
