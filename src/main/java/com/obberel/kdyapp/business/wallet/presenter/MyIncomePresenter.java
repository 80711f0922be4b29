/*
 * Declares the income queries that MyIncomeModalImpl serves: a paged income list and a single
 * entry by accBillId. The modal calls the matching callback with its parsed bean.
 */
package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.business.wallet.http.bean.IncomeDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeListBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 我的收入
 */

public interface MyIncomePresenter extends BaseResponse {

    /**
     * 获取收入列表
     *
     * @param pageNo
     * @param pageSize
     * @param orderType
     * @param requestDate
     */
    void getAccountIncomeList(int pageNo, int pageSize, String orderType, String requestDate);

    /**
     * 收入数据处理结果返回
     *
     * @param response
     */
    void onGetAccountIncomeList(IncomeListBean response);


    /**
     * 获取收入详情
     */
    void getAccountIncomeDetail(String accBillId);

    /**
     * MyIncomeModalImpl calls this from onNext, so it runs on the Android main thread.
     */
    void onGetAccountIncomeDetail(IncomeDetailBean detailBean);

}
