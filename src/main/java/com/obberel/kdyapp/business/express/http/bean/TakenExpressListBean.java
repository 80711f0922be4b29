package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.PageData;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;

/**
 * Response of the taken express list.
 */
public class TakenExpressListBean extends DataBean<TakenExpressListBean.ResultData> {
    /**
     * Payload: total count as text and one page of expresses.
     */
    public static class ResultData extends PageData<SiteExpressEntity> {
    }
}
