package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.ListData;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;

/**
 * Response of the free cells of the nearby sites.
 */
public class NearbySiteCellBean extends DataBean<NearbySiteCellBean.ResultData> {
    /**
     * Payload: the sites.
     */
    public static class ResultData extends ListData<SiteCellEntity> {
    }
}
