/*
 * Sends the scan-express requests over HTTP and feeds each reply to a ScanExpressPresenter. Each
 * method packs its string arguments into a map, turns the map into a request body with the
 * inherited createRequestBody, and subscribes to the matching service call. On subscription every
 * observer hands its Disposable to the presenter and then calls beginRequest. Network work runs on
 * the io scheduler, and replies arrive on the Android main thread.
 */
package com.obberel.kdyapp.business.mobileDelivery.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryAllExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QrySiteCellBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ReceiveTelExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreCheckBean;
import com.obberel.kdyapp.business.mobileDelivery.modal.ScanExpressModal;
import com.obberel.kdyapp.business.mobileDelivery.presenter.ScanExpressPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ScanExpressModalImpl extends BaseModal implements ScanExpressModal {
    /**
     * Uses the express service; success calls onQryReceiveTelExpCompany and completion calls
     * endRequest. RxJava ends a stream with either onError or onComplete, never both, so after a
     * failure this observer reaches only onError and never endRequest.
     */
    @Override
    public void sendQryReceiveTelExpCompany(String expressNum, String siteId, String postmanTel, final ScanExpressPresenter response) {
        // HashMap accepts null values, so a null argument is put into the map as-is rather than
        // skipped.
        Map<String, String> map = new HashMap<>();
        map.put("expressNum", expressNum);
        map.put("siteId", siteId);
        map.put("postmanTel", postmanTel);
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, while
        // observeOn moves only the callbacks after it onto the main thread.
        getExpressHttpService().qryReceiveTelExpcompanys(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ReceiveTelExpCompanyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // addDisposable runs before beginRequest, so the presenter already holds
                        // the Disposable when it reacts to the request starting.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(ReceiveTelExpCompanyBean value) {
                        response.onQryReceiveTelExpCompany(value);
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
     * Queries the site's cells through the site service rather than the express or user service.
     */
    @Override
    public void sendQrySiteCell(String siteId, String postmanTel, final ScanExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("postmanTel", postmanTel);

        getSiteHttpService().qrySiteCell(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QrySiteCellBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(QrySiteCellBean value) {
                        response.onQrySiteCell(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the two-argument onError overload with 1 as the first
                        // argument, unlike the one-argument form used by the other requests in
                        // this class.
                        response.onError(1, e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    /**
     * Sends no request body; the user service call fetches the whole express company list.
     */
    @Override
    public void sendQryAllExpCompany(final ScanExpressPresenter response) {
        getUserHttpService().sendQryAllExpCompany()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QryAllExpCompanyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(QryAllExpCompanyBean value) {
                        response.onQryAllExpCompany(value);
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
     * Builds the store-check request from the selected cell's size type and price plus the
     * courier, express number and phone fields. The reply goes to onStoreCheck.
     */
    @Override
    public void sendStoreCheck(String postmanId, String loginName, String siteId, QrySiteCellBean.ResultCellList selectedCell,
                               String courierCompanyId, String expressNumber, String receiveTel, String ocrType, String ocrTel, String interfaceTel,
                               String src, final ScanExpressPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("postmanId", postmanId);
        map.put("loginName", loginName);
        map.put("siteId", siteId);
        // Dereferences selectedCell, so a null cell selection throws here before any request is
        // built.
        map.put("cellType", selectedCell.getSizeType());
        map.put("cellPrice", selectedCell.getCellPrice());
        map.put("courierCompanyId", courierCompanyId);
        map.put("expressNumber", expressNumber);
        map.put("receiveTel", receiveTel);
        map.put("ocrType", ocrType);
        map.put("ocrTel", ocrTel);
        map.put("interfaceTel", interfaceTel);
        map.put("src", src);

        getExpressHttpService().storeCheck(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<StoreCheckBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(StoreCheckBean value) {
                        // The store-check reply is handed over whole, and this observer does not
                        // inspect it.
                        response.onStoreCheck(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
