/*
 * Declares the withdrawal requests, loading the bound accounts and applying to withdraw to one of
 * them by its accRelId, each with a callback for its result.
 */
package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.business.wallet.http.bean.ApplyCashBean;
import com.obberel.kdyapp.business.wallet.http.bean.RelAccountListBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface EnCashPresenter extends BaseResponse {
    /**
     * 获取绑定账户列表
     */
    void getRelAccountList();

    void onGetRelAccountList(RelAccountListBean bean);

    /**
     * 申请提现
     *
     * @param accRelId
     * @param encashAmt
     */
    void applyEncash(String accRelId, float encashAmt);

    /**
     * The withdrawal amount goes in as a float.
     */
    void onApplyEncash(ApplyCashBean bean);
}
