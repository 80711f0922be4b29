/*
 * Issues five site and pack-site queries for a cabinet presenter, all built the same way.
 * Arguments go into a string map, the inherited createRequestBody turns it into a body, and the
 * matching site HTTP service call runs on the io scheduler, with results returned on the Android
 * main thread. Each observer reports to one SiteCabinetPresenter in the order addDisposable,
 * beginRequest, the bean, then either onError with the original throwable or endRequest. The name
 * search and the position search share one presenter callback.
 */
package com.obberel.kdyapp.business.site.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.NearbyPackSiteBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.bean.PostmanPackSiteBean;
import com.obberel.kdyapp.business.site.http.bean.SiteIntendBean;
import com.obberel.kdyapp.business.site.modal.SiteCabinetModal;
import com.obberel.kdyapp.business.site.presenter.SiteCabinetPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SiteCabinetModalImpl extends BaseModal implements SiteCabinetModal {

    /**
     * Searches pack sites by name near a position. lat and lng are sent as Java's default double
     * text, so 31.23 becomes "31.23" and 121.0 becomes "121.0". A null siteName is stored as a
     * null map value, which HashMap accepts.
     */
    @Override
    public void searchNearbySite(String siteName, double lat, double lng, final SiteCabinetPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteName", siteName);
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().queryPackSiteByName(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NearbyPackSiteBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull NearbyPackSiteBean nearbyPackSiteBean) {
                        // Name-search results land in onGetNearbyPackSite, the same callback
                        // getNearbyPackSite uses, so the callback alone does not show which query
                        // produced the bean.
                        response.onGetNearbyPackSite(nearbyPackSiteBean);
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
     * Lists pack sites around a position, sending only the coordinates. The response type and
     * presenter callback are the same as in searchNearbySite.
     */
    @Override
    public void getNearbyPackSite(double lat, double lng, final SiteCabinetPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().queryNearbyPackSite(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NearbyPackSiteBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull NearbyPackSiteBean nearbyPackSiteBean) {
                        response.onGetNearbyPackSite(nearbyPackSiteBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error is not wrapped here, so the presenter sees the raw throwable.
                        // createReserveCellOrder instead replaces it with a fixed KdyAppException.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    /**
     * Fetches one page of the postman pack-site list. Both numbers are sent as decimal text, so
     * page 2 of 20 becomes pageNo "2" and pageSize "20". No range check is made, so zero or
     * negative values are sent as given.
     */
    @Override
    public void getPostmanPackSite(int pageNo, int pageSize, final SiteCabinetPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().queryPostmanPackList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PostmanPackSiteBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull PostmanPackSiteBean postmanPackSiteBean) {
                        // The bean holds only the page that was requested; this modal keeps no
                        // paging state between calls.
                        response.onGetPostmanPackSite(postmanPackSiteBean);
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
     * Sends siteId and status to addSiteIntend exactly as given. Neither is checked here, and the
     * status text is passed through without interpretation.
     */
    @Override
    public void addSiteIntend(String siteId, String status, final SiteCabinetPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("status", status);
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().addSiteIntend(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SiteIntendBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // addDisposable runs before beginRequest, when subscribe is called, so the
                        // presenter can cancel the request before the io thread starts it.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull SiteIntendBean siteIntendBean) {
                        response.onAddSiteIntend(siteIntendBean);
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
     * Loads one site's detail through queryPackSiteDetail, the same endpoint and bean type as
     * SiteCellModalImpl.getPackSiteDetail, but the result goes to a SiteCabinetPresenter.
     */
    @Override
    public void getPackSiteDetail(String siteId, final SiteCabinetPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().queryPackSiteDetail(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PackSiteDetailBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull PackSiteDetailBean packSiteDetailBean) {
                        response.onGetPackSiteDetail(packSiteDetailBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Completion is the only path that calls endRequest. After a failure the
                        // presenter gets onError and nothing more from this observer.
                        response.endRequest();
                    }
                });
    }
}
