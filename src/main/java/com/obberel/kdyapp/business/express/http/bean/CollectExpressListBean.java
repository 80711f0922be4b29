package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.express.http.entity.CollectSummaryEntity;

import java.util.List;

/**
 * Response of the collected (sent) express list.
 */
public class CollectExpressListBean extends DataBean<CollectExpressListBean.ResultData> {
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
