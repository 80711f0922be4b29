package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.ListData;
import com.obberel.kdyapp.business.express.http.entity.ExpressLogEntity;

/**
 * Response of the status log of an express.
 */
public class ExpressLogListBean extends DataBean<ExpressLogListBean.ResultData> {
    /**
     * Payload: the log entries.
     */
    public static class ResultData extends ListData<ExpressLogEntity> {
    }
}
