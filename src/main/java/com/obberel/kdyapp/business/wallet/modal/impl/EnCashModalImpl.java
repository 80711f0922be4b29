/*
 * Fetches the bound withdrawal accounts and submits a withdrawal against one of them, both through
 * the inherited account HTTP service. Each method maps its String arguments into a request body,
 * runs the call on the io scheduler and reports on the Android main thread to the given
 * EnCashPresenter: addDisposable and beginRequest at subscribe, the result callback, then
 * endRequest, or onError in place of the last two.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.wallet.http.bean.ApplyCashBean;
import com.obberel.kdyapp.business.wallet.http.bean.RelAccountListBean;
import com.obberel.kdyapp.business.wallet.modal.EnCashModal;
import com.obberel.kdyapp.business.wallet.presenter.EnCashPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @用途 申请提现接口实现类
 */
public class EnCashModalImpl extends BaseModal implements EnCashModal {

    /**
     * 获取关联申请提现的列表
     */
    @Override
    public void getRelAccountList(String src, final EnCashPresenter response) {
        // Only src is sent; the account list is not filtered or paged by any argument here.
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        getAccountHttpService().queryEncashAccRelList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RelAccountListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(RelAccountListBean relAccountListBean) {
                        response.onGetRelAccountList(relAccountListBean);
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
     * 申请提现
     */
    @Override
    public void applyEncash(String accRelId, String encashAmt, String src, final EnCashPresenter response) {
        Map<String, String> map = new HashMap<>();
        // accRelId selects which bound account receives the withdrawal; encashAmt is passed
        // through as text with no check here that it is positive or within the balance.
        map.put("accRelId", accRelId);
        map.put("encashAmt", encashAmt);
        map.put("src", src);
        // Each invocation sends its own request; nothing in this method prevents a second
        // submission with the same arguments.
        getAccountHttpService().applyEncash(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApplyCashBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(ApplyCashBean applyCashBean) {
                        response.onApplyEncash(applyCashBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No endRequest follows here, because after onError RxJava delivers no
                        // onComplete.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }
}
