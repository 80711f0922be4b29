package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.ListData;
import com.obberel.kdyapp.business.express.http.entity.CollectSummaryEntity;

/**
 * Response of the collected (sent) express list.
 */
public class CollectExpressListBean extends DataBean<CollectExpressListBean.ResultData> {
    /**
     * Payload: one page of collected expresses.
     */
    public static class ResultData extends ListData<CollectSummaryEntity> {
    }
}
