/*
 * Declares the cashier's requests (recharge, payment, loading pay channels before an order, and
 * polling a trade's state), each answered through its own callback. The BaseResponse lifecycle
 * hooks accompany them.
 */
package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.business.site.http.bean.PayBean;
import com.obberel.kdyapp.business.wallet.http.bean.BizPayChannelListBean;
import com.obberel.kdyapp.business.wallet.http.bean.QryPayTransStateBean;
import com.obberel.kdyapp.business.wallet.http.bean.RechargeBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * Amounts travel as strings here. recharge takes orderAmt first, then payChannelId, then
 * channelAppId.
 */
public interface CashierPresenter extends BaseResponse {

    /**
     * 充值
     *
     * @param payChannelId
     * @param channelAppId
     * @param orderAmt
     */
    void recharge(String orderAmt, String payChannelId, String channelAppId);

    void onRecharge(RechargeBean rechargeBean);

    /**
     * 支付
     *
     * @param payTradeNo
     * @param payChannelId
     * @param accountId
     * @param channelAppId
     */
    void pay(String payTradeNo, String payChannelId, String accountId, String channelAppId);

    /**
     * PayBean is imported from the site module's bean package, not the wallet's.
     */
    void onPay(PayBean payBean);

    /**
     * 支付下单之前获取支付渠道列表
     *
     * @param bizType
     * @param orderAmt
     */
    void getPayChannelList(String bizType, String orderAmt);

    void onGetPayChannelList(BizPayChannelListBean bizPayChannelListBean);

    /**
     * 查询当前交易状态
     */
    void sendQryPayTransState(String payTradeNo);

    /**
     * Receives the state for the payTradeNo passed to sendQryPayTransState.
     */
    void onQryPayTransState(QryPayTransStateBean qryPayTransStateBean);
}
