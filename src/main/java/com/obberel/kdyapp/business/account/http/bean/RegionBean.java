package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.ListData;
import com.obberel.kdyapp.business.account.http.entity.RegionEntity;

/**
 * Response of the region tree request.
 */
public class RegionBean extends DataBean<RegionBean.ResultData> {
    /**
     * Payload: the top level regions, each with its childList.
     */
    public static class ResultData extends ListData<RegionEntity> {
    }
}
