/*
 * Drives the checkout screen: it loads the payment channels for an order, starts a payment or a
 * recharge, and checks a trade's final state. Request methods forward to a CashierModalImpl and
 * pass the presenter itself along. When the caller does not supply an account id or user id, they
 * read it from GlobalData. Every response handler follows one pattern: translateResponseCode on
 * the bean, a KdyAppException for anything but RESPONSE_OK, then a view call with fields of the
 * bean's data. Every exception, including a NullPointerException from missing data, goes to
 * onError. The pay and recharge handlers give the view a payTradeNo, which is the input
 * sendQryPayTransState takes.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.site.http.bean.PayBean;
import com.obberel.kdyapp.business.wallet.http.bean.BizPayChannelListBean;
import com.obberel.kdyapp.business.wallet.http.bean.QryPayTransStateBean;
import com.obberel.kdyapp.business.wallet.http.bean.RechargeBean;
import com.obberel.kdyapp.business.wallet.modal.CashierModal;
import com.obberel.kdyapp.business.wallet.modal.impl.CashierModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.CashierPresenter;
import com.obberel.kdyapp.business.wallet.ui.view.CashierView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 收银台Presenter实现类
 */
public class CashierPresenterImpl extends BasePresenter implements CashierPresenter {
    /*收银台页面视图*/
    private CashierView mCashierView;
    /*收银台页面数据模型*/
    private CashierModal mCashierModal;

    public CashierPresenterImpl(CashierView cashierView) {
        super(cashierView);
        mCashierView = cashierView;
        mCashierModal = new CashierModalImpl();
    }

    /**
     * 获取收银台支付渠道列表
     * @param bizType
     * @param orderAmt
     */
    @Override
    public void getPayChannelList(String bizType, String orderAmt) {
        try {
            // bizType and orderAmt are passed through as given; the other three arguments are
            // fixed literals and are the same on every call.
            mCashierModal.getPayChannelList("2", "1", bizType, "3001", orderAmt, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetPayChannelList(BizPayChannelListBean bizPayChannelListBean) {
        try {
            int responseCode = translateResponseCode(bizPayChannelListBean);
            if(responseCode != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(responseCode, bizPayChannelListBean.getMsg());
            }
            // The view receives the top channel, the visible list and the hidden list separately,
            // all from one data object, so a null data object throws before the view is touched.
            mCashierView.onGetPayChannelList(bizPayChannelListBean.getData().getTopChannel(), bizPayChannelListBean.getData().getChannelList(), bizPayChannelListBean.getData().getHiddenChannelList());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 支付
     * @param payTradeNo
     * @param payChannelId
     * @param accountId
     * @param channelAppId
     */
    @Override
    public void pay(String payTradeNo, String payChannelId, String accountId, String channelAppId) {
        try {
            String requestAccountId = accountId;
            // A non-empty accountId from the caller is sent unchanged, so GlobalData is read only
            // when the caller gives none.
            if(StringUtils.isEmpty(requestAccountId)){
                if(GlobalData.getInstance().getAccountInfo() == null){
                    // Without stored account info no request is sent, and onError receives
                    // RESPONSE_LOCAL_APP_EXCEPTION with the re-login message.
                    throw  new KdyAppException(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "当前帐号不可用，请退出后重新登录");
                }
                // One place that stores this account info is
                // MyWalletPresenterImpl.onGetAccountBalance, which saves the balance response data
                // into GlobalData.
                requestAccountId = GlobalData.getInstance().getAccountInfo().getAccountId();
            }
            mCashierModal.pay("2", payTradeNo, payChannelId,requestAccountId,channelAppId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onPay(PayBean payBean) {
        try {
            int responseCode = translateResponseCode(payBean);
            if(responseCode != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(responseCode, payBean.getMsg());
            }
            // The view gets the trade number, the transaction state and the prepay info; this
            // presenter does not interpret the state itself.
            mCashierView.onPay(payBean.getData().getPayTradeNo(), payBean.getData().getTransState(), payBean.getData().getPrepayInfo());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 充值
     * @param orderAmt
     * @param payChannelId
     * @param channelAppId
     */
    @Override
    public void recharge(String orderAmt, String payChannelId, String channelAppId) {
        try {
            // Unlike pay, recharge sends no account id, so it runs without any GlobalData check.
            mCashierModal.recharge("2", orderAmt,payChannelId, channelAppId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onRecharge(RechargeBean rechargeBean) {
        try {
            int responseCode = translateResponseCode(rechargeBean);
            if(responseCode != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(responseCode, rechargeBean.getMsg());
            }
            mCashierView.onRecharge(rechargeBean.getData().getPayTradeNo(), rechargeBean.getData().getTransState(), rechargeBean.getData().getPrepayInfo());
        } catch (Exception e) {
            onError(e);
        }
    }


    /**
     * 查询支付结果
     * @param payTradeNo
     */
    @Override
    public void sendQryPayTransState(String payTradeNo) {
        try {
            // Both guards return without sending a request: a missing user or user id shows a
            // toast, while an empty payTradeNo returns silently with no view call at all.
            UserInfo userInfo = GlobalData.getInstance().getUserInfo();
            if (userInfo == null || StringUtils.isEmpty(userInfo.getUserId())) {
                ToastUtil.showToast("数据有误，请退出重新登录");
                return;
            }
            if(TextUtils.isEmpty(payTradeNo)){
                return;
            }
            mCashierModal.sendQryPayTransState("2", userInfo.getUserId(), payTradeNo, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onQryPayTransState(QryPayTransStateBean qryPayTransStateBean) {
        try {
            int responseCode = translateResponseCode(qryPayTransStateBean);
            if(responseCode != ResponseDefine.RESPONSE_OK){
                throw  new KdyAppException(responseCode, qryPayTransStateBean.getMsg());
            }
            // Only payState 1 counts as success; every other value shows the fixed failure text.
            // The code passed to showError in that branch is the OK response code, because the
            // branch is reached only after the check above.
            if(qryPayTransStateBean.getData().getPayState() == 1){
                mCashierView.handlePayOkResult();
            }else{
                mCashierView.showError(responseCode, "支付失败");
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
