/*
 * Requests one page of withdrawal records by page number and size and receives it as an
 * EnCashRecordListBean.
 */
package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.business.wallet.http.bean.EnCashRecordListBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface EnCashRecordPresenter extends BaseResponse {

    /**
     * 获取提现明细
     */
    void getAccountEncashList(int pageNo, int pageSize);

    void onGetAccountEncashList(EnCashRecordListBean enCashRecordListBean);
}
