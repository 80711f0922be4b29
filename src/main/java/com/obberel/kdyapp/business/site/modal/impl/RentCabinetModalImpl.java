/*
 * Network calls for renting a cabinet: pay and channel list go through the account service, while
 * site detail and order creation go through the site service. Three methods pass a map of strings
 * to createRequestBody. Order creation instead serializes a PackOrderParams with Gson, because its
 * column list does not fit a map of strings. Every call subscribes on the RxJava io scheduler and
 * observes on the Android main thread. It reports to the presenter through beginRequest, one typed
 * callback, onError, or endRequest on normal completion. In this code the nested PackOrderParams
 * is used only to shape that JSON body.
 */
package com.obberel.kdyapp.business.site.modal.impl;

import com.google.gson.Gson;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.bean.PayBean;
import com.obberel.kdyapp.business.site.modal.RentCabinetModal;
import com.obberel.kdyapp.business.site.presenter.RentCabinetPresenter;
import com.obberel.kdyapp.business.wallet.http.bean.PayChanelListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RentCabinetModalImpl extends BaseModal implements RentCabinetModal {
    /**
     * Pays a trade through the account service; the server sees payType under the key payChannelId
     * and csUserId under the key accountId.
     */
    @Override
    public void pay(String src, String payTradeNo, String payType, String csUserId, final RentCabinetPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("payTradeNo", payTradeNo);
        map.put("src", src);
        map.put("payChannelId", payType);
        map.put("accountId", csUserId);
        getAccountHttpService().pay(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PayBean>() {
                    // Registering the Disposable first means the presenter already holds the
                    // handle that can cancel this payment when beginRequest is called.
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

                    // Normal completion only; a failed payment reports through onError and never
                    // reaches endRequest.
                    @Override
                    public void onComplete() {
                        response.endRequest();

                    }
                });
    }

    /**
     * Lists pay channels for a platform type and business type from the account service.
     * interfaceVersion is sent as the fixed string "1000" on every call.
     */
    @Override
    public void getChannelList(String src, String pfType, String bizType, final RentCabinetPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pfType", pfType);
        map.put("src", src);
        map.put("bizType", bizType);
        map.put("interfaceVersion", "1000");
        getAccountHttpService().queryPayChannelList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PayChanelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(PayChanelListBean payChanelListBean) {
                        response.onGetChannelList(payChanelListBean);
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
     * Same site detail query that RenewCabinetModalImpl makes, here delivered to the rent
     * presenter's onGetPackSiteDetail.
     */
    @Override
    public void getPackSiteDetail(String siteId, final RentCabinetPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", siteId);
        getSiteHttpService().queryPackSiteDetail(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PackSiteDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(PackSiteDetailBean packSiteDetailBean) {
                        response.onGetPackSiteDetail(packSiteDetailBean);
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
     * Creates a pack order; packTime is sent under the key packMonth and isAlert is always "1".
     */
    @Override
    public void createKdyPackOrder(String siteId, List<String> packColumns, String packTime, String packAmount, final RentCabinetPresenter response) {
        PackOrderParams params = new PackOrderParams();
        params.setSiteId(siteId);
        params.setPackColumns(packColumns);
        params.setPackAmount(packAmount);
        params.setPackMonth(packTime);
        params.setIsAlert("1");
        // A new Gson per call serializes params by field name, and by Gson's default null fields
        // are left out. For example, siteId "S1", columns ["A","B"], packTime "3" and amount "90"
        // give
        // {"siteId":"S1","packColumns":["A","B"],"packMonth":"3","packAmount":"90","isAlert":"1"}.
        Gson gson = new Gson();
        String s = gson.toJson(params);
        // The body is built here directly as UTF-8 JSON because packColumns is a list, which the
        // Map<String, String> used by the other requests cannot carry.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        getSiteHttpService().createKdyPackOrder(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PackOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(PackOrderBean packOrderBean) {
                        response.onCreateKdyPackOrder(packOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    // Reached only when order creation completes without error.
                    @Override
                    public void onComplete() {
                        response.endRequest();

                    }
                });
    }

    /**
     * JSON shape of the create-order request; field names become the JSON keys, so renaming a
     * field changes what the server receives. It is a non-static inner class, so creating one
     * outside this class needs an enclosing RentCabinetModalImpl instance.
     */
    public class PackOrderParams {

        /**
         * 快递员包裹架ID
         */
        private String siteId;
        /**
         * 包裹架列表：
         */
        private List<String> packColumns;
        /**
         * 包裹架租用月数
         */
        private String packMonth;
        /**
         * 包裹架订单金额：
         */
        private String packAmount;
        /**
         * 是否通知用户支付提醒
         */
        private String isAlert;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public List<String> getPackColumns() {
            return packColumns;
        }

        public void setPackColumns(List<String> packColumns) {
            this.packColumns = packColumns;
        }

        public String getPackMonth() {
            return packMonth;
        }

        public void setPackMonth(String packMonth) {
            this.packMonth = packMonth;
        }

        public String getPackAmount() {
            return packAmount;
        }

        public void setPackAmount(String packAmount) {
            this.packAmount = packAmount;
        }

        public String getIsAlert() {
            return isAlert;
        }

        public void setIsAlert(String isAlert) {
            this.isAlert = isAlert;
        }
    }
}
