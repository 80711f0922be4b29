package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.express.http.entity.CheckCodeLogEntity;

import java.util.List;

/**
 * Response of the pick-up code sending log of an express.
 */
public class CheckCodeLogListBean extends DataBean<CheckCodeLogListBean.ResultData> {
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
