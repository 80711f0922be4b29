/*
 * Loads bill data for the wallet: one bill's detail by its id, a page of bills filtered by order
 * type and date, and the list of business order types. Each method builds a String map, wraps it
 * with createRequestBody, calls the inherited account HTTP service on the io scheduler and reports
 * to the given MyBillPresenter on the Android main thread. Results go to one callback per method,
 * failures go to onError, and endRequest runs after normal completion.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.wallet.http.bean.BillDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.BillListBean;
import com.obberel.kdyapp.business.wallet.http.bean.OrderTypeListBean;
import com.obberel.kdyapp.business.wallet.modal.MyBillModal;
import com.obberel.kdyapp.business.wallet.presenter.MyBillPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @用途 我的账单接口实现类
 */
public class MyBillModalImpl extends BaseModal implements MyBillModal {

    /**
     * 获取我的账单详情
     */
    @Override
    public void getAccountBillDetail(String accBillId, final MyBillPresenter response) {
        // Neither this request nor getAccountBillList carries src; only getOrderTypeList sends it.
        Map<String,String> map = new HashMap<>();
        map.put("accBillId",accBillId);
        getAccountHttpService().getAccountBillDetail(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BillDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable first lets the presenter cancel the detail
                        // request; beginRequest then marks its start.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(BillDetailBean billDetailBean) {
                        response.onGetAccountBillDetail(billDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs only on normal completion; RxJava sends no onComplete after
                        // onError.
                        response.endRequest();
                    }
                });
    }

    /**
     * 获取我的账单列表
     */
    @Override
    public void getAccountBillList(int pageNo, int pageSize, String orderTypeId, String requestDate, final MyBillPresenter response) {
        Map<String, String> map = new HashMap<>();
        // Page values are converted to text, e.g. pageNo 1 becomes "1"; orderTypeId and
        // requestDate go in as given, so a null filter is still placed in the map.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("orderTypeId", orderTypeId);
        map.put("requestDate", requestDate);
        // Each page is a separate request; the presenter receives it through onGetAccountBillList,
        // and any merging of pages happens outside this method.
        getAccountHttpService().getAccountBillList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BillListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(BillListBean billListBean) {
                        response.onGetAccountBillList(billListBean);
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
     * 获取业务订单类型列表
     */
    @Override
    public void getOrderTypeList(String orderType, String src, final MyBillPresenter response) {
        Map<String, String> map = new HashMap<>();
        // orderType and src are the only keys; the returned OrderTypeListBean is delivered through
        // onGetOrderTypeList.
        map.put("orderType", orderType);
        map.put("src", src);
        getAccountHttpService().getOrderTypeList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderTypeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is still registered, so the presenter can cancel this
                        // request like the others.
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(OrderTypeListBean orderTypeListBean) {
                        response.onGetOrderTypeList(orderTypeListBean);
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
