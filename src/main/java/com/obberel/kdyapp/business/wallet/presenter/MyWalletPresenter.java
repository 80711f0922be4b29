package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.business.main.http.bean.AccountBalanceBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 我的钱包
 */

public interface MyWalletPresenter extends BaseResponse {

    /**
     * 获取账户余额
     */
    void getAccountBalance();

    /**
     * 账户余额数据处理结果返回
     *
     * @param response
     */
    void onGetAccountBalance(AccountBalanceBean response);
}
