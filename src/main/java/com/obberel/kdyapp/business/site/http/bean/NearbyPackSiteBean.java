package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.ListData;
import com.obberel.kdyapp.business.site.http.entity.NearBySiteEntity;

/**
 * Response of the nearby sites that rent out cabinets.
 */
public class NearbyPackSiteBean extends DataBean<NearbyPackSiteBean.ResultData> {
    /**
     * Payload: the sites.
     */
    public static class ResultData extends ListData<NearBySiteEntity> {
    }
}
