package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.PageData;
import com.obberel.kdyapp.business.site.http.entity.PostmanPackSiteEntity;

/**
 * Response of the cabinets the courier rents.
 */
public class PostmanPackSiteBean extends DataBean<PostmanPackSiteBean.ResultData> {
    /**
     * Payload: total count as text and one page of rentals.
     */
    public static class ResultData extends PageData<PostmanPackSiteEntity> {
    }
}
