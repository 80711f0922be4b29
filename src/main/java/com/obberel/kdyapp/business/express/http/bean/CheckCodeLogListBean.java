package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.ListData;
import com.obberel.kdyapp.business.express.http.entity.CheckCodeLogEntity;

/**
 * Response of the pick-up code sending log of an express.
 */
public class CheckCodeLogListBean extends DataBean<CheckCodeLogListBean.ResultData> {
    /**
     * Payload: the log entries.
     */
    public static class ResultData extends ListData<CheckCodeLogEntity> {
    }
}
