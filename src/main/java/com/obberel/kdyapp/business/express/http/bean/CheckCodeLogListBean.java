package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.entity.CheckCodeLogEntity;

import java.util.List;

/**
 * Response of the pick-up code sending log of an express.
 */
public class CheckCodeLogListBean extends BaseBean {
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
        private List<CheckCodeLogEntity> list;

        public List<CheckCodeLogEntity> getList() {
            return list;
        }

        public void setList(List<CheckCodeLogEntity> list) {
            this.list = list;
        }
    }
}
