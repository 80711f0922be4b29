package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.express.http.entity.SiteSummaryEntity;

import java.util.List;

/**
 * Response of the per-site summary of stored expresses.
 */
public class SiteExpressListBean extends DataBean<SiteExpressListBean.ResultData> {
    /**
     * Payload: one entry per site.
     */
    public static class ResultData {
        private List<SiteSummaryEntity> list;

        public List<SiteSummaryEntity> getList() {
            return list;
        }

        public void setList(List<SiteSummaryEntity> list) {
            this.list = list;
        }
    }
}
