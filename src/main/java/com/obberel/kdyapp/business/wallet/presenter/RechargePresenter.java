/*
 * Requests the recharge amount list. RechargeModalImpl delivers the result to
 * onGetRechargeAmountList.
 */
package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.business.main.http.bean.RechargeAmountBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface RechargePresenter  extends BaseResponse {
    /**
     * Takes no arguments, while RechargeModalImpl.getRechargeAmountList needs a src, so an
     * implementation must supply that value itself.
     */
    void getRechargeAmountList();

    void onGetRechargeAmountList(RechargeAmountBean bean);

}
