package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.entity.CollectSummaryEntity;

import java.util.List;

/**
 * Response of the collected (sent) express list.
 */
public class CollectExpressListBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Payload: one page of collected expresses.
     */
    public static class ResultData {
        private List<CollectSummaryEntity> list;

        public List<CollectSummaryEntity> getList() {
            return list;
        }

        public void setList(List<CollectSummaryEntity> list) {
            this.list = list;
        }
    }
}
