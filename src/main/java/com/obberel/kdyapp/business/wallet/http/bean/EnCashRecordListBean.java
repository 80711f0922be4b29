package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.PageData;
import com.obberel.kdyapp.business.wallet.http.entity.EnCashRecordEntity;

/**
 * Response of the withdrawal records.
 */
public class EnCashRecordListBean extends DataBean<EnCashRecordListBean.ResultData> {
    /**
     * Payload: total count as text and one page of records.
     */
    public static class ResultData extends PageData<EnCashRecordEntity> {
    }
}
