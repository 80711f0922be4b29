/*
 * Sends the two withdrawal-account requests, binding a new account and editing an existing one,
 * through the account HTTP service inherited from BaseModal. Each method packs its String
 * arguments into a map, turns it into a request body, runs the call on the RxJava io scheduler and
 * delivers results on the Android main thread to the BindAccountPresenter passed in. The presenter
 * sees addDisposable, beginRequest, then either its result method followed by endRequest, or
 * onError alone.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.wallet.http.bean.RelEncashAccountBean;
import com.obberel.kdyapp.business.wallet.modal.BindAccountModal;
import com.obberel.kdyapp.business.wallet.presenter.BindAccountPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @用途 绑定账户接口实现类
 */
public class BindAccountModalImpl extends BaseModal implements BindAccountModal {

    /**
     * 绑定提现账户
     */
    @Override
    public void relEncashAcc(String src, String channelAccType, String channelAcc, String channelAccName, final BindAccountPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        map.put("channelAccType", channelAccType);
        map.put("channelAcc", channelAcc);
        map.put("channelAccName", channelAccName);
        // subscribeOn applies to the whole chain wherever it appears, so the network call runs on
        // io even though observeOn comes first; observeOn moves every later callback to the main
        // thread.
        getAccountHttpService().relEncashAcc(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RelEncashAccountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable before beginRequest gives the presenter a
                        // handle to cancel the call from the moment it starts.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(RelEncashAccountBean relEncashAccountBean) {
                        response.onRelEncashAcc(relEncashAccountBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // In RxJava a stream ends with onError or onComplete, never both, so
                        // endRequest runs only after a successful response.
                        response.endRequest();
                    }
                });
    }

    /**
     * 修改提现账户
     */
    @Override
    public void updateEncashAccRel(String src, String accRelId, String channelAcc, String channelAccName, final BindAccountPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        // Unlike relEncashAcc, the account is identified by accRelId and no channelAccType is
        // sent.
        map.put("accRelId", accRelId);
        map.put("channelAcc", channelAcc);
        map.put("channelAccName", channelAccName);
        getAccountHttpService().updateEncashAccRel(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        response.onUpdateEncashAccRel(baseBean);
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
