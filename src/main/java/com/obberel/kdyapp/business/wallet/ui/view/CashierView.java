package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.wallet.http.entity.BizPayChannelEntity;

import java.util.List;

/**
 * Cashier screen callbacks. Recharge and payment each report their trade number through their own
 * method. The channel list arrives split by whether the channel balance covers the amount.
 */
public interface CashierView extends BaseView {

    /**
     * 实现发送交易请求，返回的交易单号处理。
     * @param payTradeNo
     * @param transState
     * @param orderInfo
     */
    void onRecharge(String payTradeNo, String transState, String orderInfo);

    /**
     * 实现立即支付请求，返回的交易单号处理。
     * @param payTradeNo
     * @param transState
     * @param orderInfo
     */
    void onPay(String payTradeNo, String transState, String orderInfo);

    /**
     * 获取支付渠道列表。
     * @param topChannel 默认支付渠道信息。
     * @param channelList 余额大于足够支付的充值渠道。
     * @param channelHiddenList 余额少于本次充值的充值渠道。
     */
    void onGetPayChannelList(BizPayChannelEntity topChannel, List<BizPayChannelEntity> channelList, List<BizPayChannelEntity> channelHiddenList);

    /**
     * 准备退出收银台，提示用户进行退出操作。
     */
    void backAct();

    /**
     * 处理支付后的结果。
     */
    void handlePayOkResult();

    /**
     * 重置倒计时
     */
    void resetCountDown();

    /**
     * 将交易号置空。
     */
    void setTLAlipayFYWeChatPayTradeNoNull();

}
