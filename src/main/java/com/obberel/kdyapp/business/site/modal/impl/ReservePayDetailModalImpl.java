/*
 * Backs the reservation payment screen with two calls: one loads the bookable cells of a site, the
 * other submits a booking order. The load builds its body with the inherited createRequestBody.
 * The order instead serializes a CreateReserveCellOrderData with Gson and posts it as JSON. Both
 * subscribe on the io scheduler and deliver results on the Android main thread. Both report start,
 * data, failure and end through one ReservePayDetailPresenter, which also holds each
 * subscription's disposable.
 */
package com.obberel.kdyapp.business.site.modal.impl;

import com.google.gson.Gson;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellItemBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCreateOrderBean;
import com.obberel.kdyapp.business.site.http.entity.ReserveCellEntity;
import com.obberel.kdyapp.business.site.modal.ReservePayDetailModal;
import com.obberel.kdyapp.business.site.presenter.ReservePayDetailPresenter;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReservePayDetailModalImpl extends BaseModal implements ReservePayDetailModal {

    @Override
    public void getReserveCellItems(String siteId, final ReservePayDetailPresenter response) {
        Map<String, String> map = new HashMap<>();
        // siteId is already a String, so String.valueOf only changes a null: it becomes the
        // four-letter text "null" rather than a null map value. The other methods put their ids in
        // directly.
        map.put("siteId", String.valueOf(siteId));
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().queryCreateBookOrderView(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ReserveCellItemBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull ReserveCellItemBean reserveCellItemBean) {
                        // The bean is passed through unchanged; reading or checking its contents
                        // is left to onGetReserveCellItems.
                        response.onGetReserveCellItems(reserveCellItemBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    /**
     * Copies the arguments into a CreateReserveCellOrderData, serializes it with a new Gson and
     * posts the JSON through createBookOrder. With default Gson settings a null argument leaves
     * its key out of the JSON. totalAmount is sent as a JSON string, so an amount of "12.50"
     * appears as "totalAmount":"12.50".
     */
    @Override
    public void createReserveCellOrder(String src, String userId, String siteId, String totalAmount, List<ReserveCellEntity> bookOrderList, final ReservePayDetailPresenter response) {
        CreateReserveCellOrderData data = new CreateReserveCellOrderData();
        data.setSrc(src);
        data.setUserId(userId);
        data.setSiteId(siteId);
        data.setTotalAmount(totalAmount);
        // The setter stores the caller's list object as given, and toJson reads it on the next
        // lines, so changes made to the list before then are included.
        data.setBookOrderList(bookOrderList);
        Gson gson = new Gson();
        String bodyJson = gson.toJson(data);

        /*创建请求体*/
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                bodyJson);
        // Unlike getReserveCellItems, this body is the Gson JSON text with an explicit UTF-8
        // charset, not the output of createRequestBody.
        getSiteHttpService().createBookOrder(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ReserveCreateOrderBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered before beginRequest, so the order call can be cancelled
                        // through the presenter from the moment it starts.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull ReserveCreateOrderBean reserveCreateOrderBean) {
                        response.onCreateReserveCellOrder(reserveCreateOrderBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Every failure, including network and parse errors, is replaced by
                        // RESPONSE_REQUEST_ERROR with a fixed message. The original throwable is
                        // not passed on to the presenter.
                        response.onError(new KdyAppException(ResponseDefine.RESPONSE_REQUEST_ERROR, "数据请求异常，请稍后重试"));
                    }

                    @Override
                    public void onComplete() {
                        // endRequest only follows a successful response; the error path above ends
                        // with onError instead.
                        response.endRequest();
                    }
                });
    }

    /**
     * Request payload for createBookOrder. Gson takes the JSON keys from these five field names,
     * so renaming a field changes the key sent in the body.
     */
    protected class CreateReserveCellOrderData {
        private String src;
        private String userId;
        private String siteId;
        private String totalAmount;
        private List<ReserveCellEntity> bookOrderList;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<ReserveCellEntity> getBookOrderList() {
            return bookOrderList;
        }

        public void setBookOrderList(List<ReserveCellEntity> bookOrderList) {
            this.bookOrderList = bookOrderList;
        }
    }
}
