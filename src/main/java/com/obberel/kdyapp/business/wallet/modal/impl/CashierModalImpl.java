/*
 * Drives the cashier's four server calls: listing pay channels for an order amount, paying a
 * trade, recharging the balance and querying a trade's state. Each method builds a String map of
 * its arguments, wraps it with createRequestBody and sends it through the inherited account HTTP
 * service, executing on the io scheduler and reporting on the Android main thread. All four report
 * to the same CashierPresenter: addDisposable and beginRequest on subscribe, a method-specific
 * result callback, onError on failure, and endRequest only on normal completion. The methods hold
 * no state, so the order of calls is left to the caller.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.PayBean;
import com.obberel.kdyapp.business.wallet.http.bean.BizPayChannelListBean;
import com.obberel.kdyapp.business.wallet.http.bean.QryPayTransStateBean;
import com.obberel.kdyapp.business.wallet.http.bean.RechargeBean;
import com.obberel.kdyapp.business.wallet.modal.CashierModal;
import com.obberel.kdyapp.business.wallet.presenter.CashierPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @用途 收银台接口实现类
 */

public class CashierModalImpl extends BaseModal implements CashierModal {

    /**
     * 获取支付渠道列表
     */
    @Override
    public void getPayChannelList(String src, String pfType, String bizType, String interfaceVersion, String orderAmt, final CashierPresenter response) {
        // orderAmt travels as a String, so the amount is sent exactly as the caller formatted it,
        // with no rounding or validation here.
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        map.put("pfType", pfType);
        map.put("bizType", bizType);
        map.put("interfaceVersion", interfaceVersion);
        map.put("orderAmt", orderAmt);
        // Each call creates a new request subscribed immediately; calling twice issues two
        // requests and both results reach the presenter.
        getAccountHttpService().getBizPayChannelList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BizPayChannelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added before beginRequest so the presenter holds the Disposable, and can
                        // cancel, before the start of the request is signalled.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(BizPayChannelListBean bizPayChannelListBean) {
                        response.onGetPayChannelList(bizPayChannelListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Only reached after the response has been delivered without error, since
                        // RxJava never follows onError with onComplete.
                        response.endRequest();
                    }
                });
    }

    /**
     * 支付
     */
    @Override
    public void pay(String src, String payTradeNo, String payChannelId, String accountId, String channelAppId, final CashierPresenter response) {
        // The same payTradeNo value is what sendQryPayTransState sends to look up this trade's
        // state.
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        map.put("payTradeNo", payTradeNo);
        map.put("payChannelId", payChannelId);
        map.put("accountId", accountId);
        map.put("channelAppId", channelAppId);
        // The reply type PayBean comes from the site package rather than the wallet http beans.
        getAccountHttpService().pay(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        response.onPay(payBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    /**
     * 充值
     */
    @Override
    public void recharge(String src, String orderAmt, String payChannelId, String channelAppId, final CashierPresenter response) {
        // Recharge sends no trade number or accountId; it starts from an amount, and the result
        // arrives as RechargeBean through onRecharge.
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        map.put("orderAmt", orderAmt);
        map.put("payChannelId", payChannelId);
        map.put("channelAppId", channelAppId);
        getAccountHttpService().recharge(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RechargeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(RechargeBean rechargeBean) {
                        response.onRecharge(rechargeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    /**
     * 查询交易状态
     */
    @Override
    public void sendQryPayTransState(String src, String postmanId, String payTradeNo, final CashierPresenter response) {
        // postmanId is sent alongside payTradeNo; no other method in this class puts that key.
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        map.put("postmanId", postmanId);
        map.put("payTradeNo", payTradeNo);
        // The interface name sendQryPayTransState maps onto the service's getQryPayTransState
        // endpoint, and the state comes back through onQryPayTransState.
        getAccountHttpService().getQryPayTransState(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QryPayTransStateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(QryPayTransStateBean qryPayTransStateBean) {
                        response.onQryPayTransState(qryPayTransStateBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }
}
