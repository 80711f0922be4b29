/*
 * Runs the site-cell queries: a name search and a position search for nearby sites, the
 * common-site list, one site's detail, and a check of whether a site supports a business type.
 * Each method turns its arguments into a string map, which the inherited createRequestBody makes
 * into a body. It then calls the site HTTP service on the io scheduler and returns results on the
 * Android main thread. One SiteCellPresenter receives the disposable, beginRequest, the bean, and
 * then onError or endRequest.
 */
package com.obberel.kdyapp.business.site.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.CheckBusinessBean;
import com.obberel.kdyapp.business.site.http.bean.CommonSiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.NearbySiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.modal.SiteCellModal;
import com.obberel.kdyapp.business.site.presenter.SiteCellPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SiteCellModalImpl extends BaseModal implements SiteCellModal {

    /**
     * Works like the cabinet name search but adds a bizType filter. All four values go in as
     * strings, with coordinates in default double text, so 30.5 becomes "30.5"; a null siteName or
     * bizType is stored as a null value.
     */
    @Override
    public void searchNearbySite(String siteName, String bizType, double lat, double lng, final SiteCellPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteName", siteName);
        map.put("bizType", bizType);
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().querySiteCellByName(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NearbySiteCellBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull NearbySiteCellBean nearbySiteCellBean) {
                        // The bean goes to onGetNearbySite, which getNearbySite also uses, so both
                        // searches feed the same presenter handler.
                        response.onGetNearbySite(nearbySiteCellBean);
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
     * Position-only search through queryNearbySite. Unlike searchNearbySite, it sends no bizType
     * or siteName key.
     */
    @Override
    public void getNearbySite(double lat, double lng, final SiteCellPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().queryNearbySite(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NearbySiteCellBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the disposable before beginRequest lets the presenter cancel
                        // this request as soon as it has been announced.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull NearbySiteCellBean nearbySiteCellBean) {
                        response.onGetNearbySite(nearbySiteCellBean);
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
     * Takes no arguments and passes createRequestBody an empty map, so this method adds no
     * parameters to the request.
     */
    @Override
    public void getCommonSite(final SiteCellPresenter response) {
        HashMap<String, String> map = new HashMap<>();
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().queryCommonSite(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommonSiteCellBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull CommonSiteCellBean commonSiteCellBean) {
                        // Delivered through onGetCommonSite, a callback separate from the one the
                        // nearby searches use, with its own bean type.
                        response.onGetCommonSite(commonSiteCellBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The presenter receives the original throwable; no endRequest follows
                        // from this observer after a failure.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }

    /**
     * Sends the siteId alone, the same request as SiteCabinetModalImpl.getPackSiteDetail, but the
     * result goes to this presenter's onGetPackSiteDetail.
     */
    @Override
    public void getPackSiteDetail(String siteId, final SiteCellPresenter response) {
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
                        response.endRequest();
                    }
                });
    }

    /**
     * Asks canBizSite about the given site and bizType, sending both strings unchanged. The answer
     * arrives as a CheckBusinessBean, which this method does not inspect.
     */
    @Override
    public void checkSiteBusiness(String siteId, String bizType, final SiteCellPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("bizType", bizType);
        RequestBody requestBody = createRequestBody(map);
        getSiteHttpService().canBizSite(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CheckBusinessBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(@NonNull CheckBusinessBean checkBusinessBean) {
                        // onCheckSiteBusiness is the only success callback for this check, and the
                        // bean is passed through unchanged.
                        response.onCheckSiteBusiness(checkBusinessBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any network or parse failure reaches the presenter with its original
                        // throwable; for this request, onError is the last call the presenter
                        // gets.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // For a normal response this runs after onNext and closes the beginRequest
                        // started in onSubscribe.
                        response.endRequest();
                    }
                });
    }
}
