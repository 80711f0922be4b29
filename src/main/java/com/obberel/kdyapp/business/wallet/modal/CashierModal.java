package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.CashierPresenter;

/**
 * @用途 收银台接口
 */
public interface CashierModal {
    // 获取支付渠道列表
    void getPayChannelList(String src, String pfType, String bizType, String interfaceVersion, String orderAmt, final CashierPresenter response);

    // 支付
    void pay(String src, String payTradeNo, String payChannelId, String accountId, String channelAppId, final CashierPresenter response);

    // 充值
    void recharge(String src, String orderAmt, String payChannelId, String channelAppId, final CashierPresenter response);

    // 获取交易状态
    void sendQryPayTransState(String src, String postmanId, String payTradeNo, final CashierPresenter response);
}
