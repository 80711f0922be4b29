package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.ListData;
import com.obberel.kdyapp.business.express.http.entity.SiteSummaryEntity;

/**
 * Response of the per-site summary of stored expresses.
 */
public class SiteExpressListBean extends DataBean<SiteExpressListBean.ResultData> {
    /**
     * Payload: one entry per site.
     */
    public static class ResultData extends ListData<SiteSummaryEntity> {
    }
}
