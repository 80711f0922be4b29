/*
 * Requests an internal transfer and receives the ToBalanceBean that ToBalanceModalImpl passes to
 * onInternalTransfer.
 */
package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.business.wallet.http.bean.ToBalanceBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * The amount arrives here as a float, but ToBalanceModalImpl.internalTransfer takes a String, so
 * it must be converted before that call.
 */
public interface ToBalancePresenter  extends BaseResponse {

    /**
     * 转到余额
     * @param amount
     */
    void internalTransfer(float amount);

    void onInternalTransfer(ToBalanceBean bean);
}
