package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.express.http.entity.ExpressLogEntity;

import java.util.List;

/**
 * Response of the status log of an express.
 */
public class ExpressLogListBean extends DataBean<ExpressLogListBean.ResultData> {
    /**
     * Payload: the log entries.
     */
    public static class ResultData {
        private List<ExpressLogEntity> list;

        public List<ExpressLogEntity> getList() {
            return list;
        }

        public void setList(List<ExpressLogEntity> list) {
            this.list = list;
        }
    }
}
