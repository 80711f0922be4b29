package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.entity.ExpressLogEntity;

import java.util.List;

/**
 * Response of the status log of an express.
 */
public class ExpressLogListBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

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
