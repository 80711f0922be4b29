/*
 * Five site-service queries behind the reserve-cell screen: a name search and a location search
 * that both report to onGetNearbySite, a common-site list, a page of booking orders, and a
 * per-site business check. Each builds a map of string values, sends it through createRequestBody,
 * subscribes on the RxJava io scheduler and observes on the Android main thread. It then feeds the
 * presenter beginRequest, one typed result, onError, or endRequest after normal completion.
 * Coordinates and sizes become text with String.valueOf before sending. Nothing is cached, so
 * every call makes a new request.
 */
package com.obberel.kdyapp.business.site.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.CheckBusinessBean;
import com.obberel.kdyapp.business.site.http.bean.CommonSiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.NearbySiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellBean;
import com.obberel.kdyapp.business.site.modal.ReserveCellModal;
import com.obberel.kdyapp.business.site.presenter.ReserveCellPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReserveCellModalImpl extends BaseModal implements ReserveCellModal {


    /**
     * Searches sites by name near a point for one business type, using querySiteCellByName.
     */
    @Override
    public void searchNearbySite(String siteName, String bizType, double lat, double lng, final ReserveCellPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteName", siteName);
        map.put("bizType", bizType);
        // Doubles become their Java text form, so 31.2304 goes out as "31.2304" and 0.0 as "0.0";
        // no rounding or range check is applied.
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        getSiteHttpService().querySiteCellByName(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NearbySiteCellBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(NearbySiteCellBean nearbySiteCellBean) {
                        // Name-search results reach the same onGetNearbySite as getNearbySite, so
                        // the presenter cannot tell from the callback which query produced a bean.
                        response.onGetNearbySite(nearbySiteCellBean);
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
     * Location query for sites near lat/lng. paramJson is passed through as one string value, so
     * any JSON inside it is built by the caller.
     */
    @Override
    public void getNearbySite(double lat, double lng, String bizType, String paramJson, final ReserveCellPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        map.put("bizType", bizType);
        map.put("paramJson", paramJson);
        getSiteHttpService().queryNearbySite(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NearbySiteCellBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(NearbySiteCellBean nearbySiteCellBean) {
                        response.onGetNearbySite(nearbySiteCellBean);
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
     * Common-site list for a business type; unlike the two site searches it sends no coordinates
     * and reports to onGetCommonSite.
     */
    @Override
    public void getCommonSite(String bizType, String paramJson, final ReserveCellPresenter response) {
        Map<String, String> map = new HashMap<String, String>();

        map.put("bizType", bizType);
        map.put("paramJson", paramJson);
        getSiteHttpService().queryCommonSite(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommonSiteCellBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(CommonSiteCellBean commonSiteCellBean) {
                        response.onGetCommonSite(commonSiteCellBean);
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
     * Requests one page of booking orders from queryBookOrderList with the given cursor and page
     * size; the result goes to onGetReserveSite.
     */
    @Override
    public void getReserveSite(String cursorId, int querySize, final ReserveCellPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        // cursorId is already a String, so String.valueOf resolves to the Object overload and a
        // null cursor is sent as the text "null" rather than left out.
        map.put("cursorId", String.valueOf(cursorId));
        // querySize is an int, so 20 becomes "20"; zero or negative sizes are sent unchanged.
        map.put("querySize", String.valueOf(querySize));
        getSiteHttpService().queryBookOrderList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ReserveCellBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(ReserveCellBean reserveCellBean) {
                        response.onGetReserveSite(reserveCellBean);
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
     * Sends the site id and business type to canBizSite and passes the CheckBusinessBean reply to
     * onCheckSiteBusiness.
     */
    @Override
    public void checkSiteBusiness(String siteId, String bizType, final ReserveCellPresenter response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteId", siteId);
        map.put("bizType", bizType);
        getSiteHttpService().canBizSite(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CheckBusinessBean>() {
                    // Since subscribeOn is last in the chain, onSubscribe runs on the calling
                    // thread, so beginRequest fires before the io work is scheduled.
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(CheckBusinessBean checkBusinessBean) {
                        response.onCheckSiteBusiness(checkBusinessBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    // Only a normal finish reaches endRequest; errors stop at onError.
                    @Override
                    public void onComplete() {
                        response.endRequest();

                    }
                });
    }

}
