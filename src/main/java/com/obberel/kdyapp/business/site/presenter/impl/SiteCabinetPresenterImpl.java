/*
 * Drives the cabinet-site screens: nearby cabinet sites, site search, a postman's paged site list,
 * recording interest in a site, and site details. Each request method hands its arguments to
 * SiteCabinetModalImpl with this presenter as the callback. The matching onX method checks the
 * response code, unwraps the data and pushes it to SiteCabinetView. Exceptions thrown while
 * sending or while handling a response both go to onError from BasePresenter, and in that case the
 * view's success method is not called.
 */
package com.obberel.kdyapp.business.site.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.site.http.bean.NearbyPackSiteBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.bean.PostmanPackSiteBean;
import com.obberel.kdyapp.business.site.http.bean.SiteIntendBean;
import com.obberel.kdyapp.business.site.modal.SiteCabinetModal;
import com.obberel.kdyapp.business.site.modal.impl.SiteCabinetModalImpl;
import com.obberel.kdyapp.business.site.presenter.SiteCabinetPresenter;
import com.obberel.kdyapp.business.site.ui.view.SiteCabinetView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class SiteCabinetPresenterImpl extends BasePresenter implements SiteCabinetPresenter {
    /**
     * Both are protected and set once in the constructor, so subclasses can reuse the same modal
     * and view.
     */
    protected SiteCabinetModal mSiteCabinetModal;
    protected SiteCabinetView mSiteCabinetView;

    public SiteCabinetPresenterImpl(SiteCabinetView siteCabinetView) {
        super(siteCabinetView);
        mSiteCabinetView = siteCabinetView;
        mSiteCabinetModal = new SiteCabinetModalImpl();
    }

    @Override
    public void searchNearbySite(String siteName, double latitude, double longitude) {
        try {
            // Only exceptions thrown while the request is being issued are caught here. The reply
            // is handled by whichever callback the modal invokes.
            mSiteCabinetModal.searchNearbySite(siteName, latitude, longitude, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getNearbyPackSite(double latitude, double longitude) {
        try {
            mSiteCabinetModal.getNearbyPackSite(latitude, longitude, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetNearbyPackSite(NearbyPackSiteBean nearbyPackSiteBean) {
        try {
            // A non-OK code is converted into a KdyAppException carrying the server message, so
            // the catch handles server failures the same way as local exceptions.
            int errorId = translateResponseCode(nearbyPackSiteBean);
            if (errorId != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(errorId, nearbyPackSiteBean.getMsg());
            }
            // Only the list inside the response data goes to the view. If data is absent, the
            // resulting exception goes to onError.
            mSiteCabinetView.onGetNearbyPackSite(nearbyPackSiteBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getPostmanPackSite(int pageIndex, int pageSize) {
        try {
            // Page index and size are forwarded unchanged, so the caller controls the paging.
            mSiteCabinetModal.getPostmanPackSite(pageIndex, pageSize, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetPostmanPackSite(PostmanPackSiteBean postmanPackSiteBean) {
        try {
            int errorId = translateResponseCode(postmanPackSiteBean);
            if (errorId != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(errorId, postmanPackSiteBean.getMsg());
            }
            // The total is converted with Integer.valueOf before it is passed with the page list.
            // The view can use it to tell whether more pages exist. A conversion failure lands in
            // onError.
            int total = Integer.valueOf(postmanPackSiteBean.getData().getTotal());
            mSiteCabinetView.onGetPostmanPackSite(total, postmanPackSiteBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void addSiteIntend(String siteId, String status) {
        try {
            // The status value is passed through exactly as the caller gave it.
            mSiteCabinetModal.addSiteIntend(siteId, status, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onAddSiteIntend(SiteIntendBean siteIntendBean) {
        try {
            int errorId = translateResponseCode(siteIntendBean);
            if (errorId != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(errorId, siteIntendBean.getMsg());
            }
            // Only the site id from the response goes to the view, not the full response data.
            mSiteCabinetView.onAddSiteIntend(siteIntendBean.getData().getSiteId());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getPackSiteDetail(String siteId) {
        try {
            mSiteCabinetModal.getPackSiteDetail(siteId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetPackSiteDetail(PackSiteDetailBean packSiteDetailBean) {
        try {
            int errorId = translateResponseCode(packSiteDetailBean);
            if(errorId != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(errorId, packSiteDetailBean.getMsg());
            }
            // The whole detail object is handed over, unlike the list callbacks, which unwrap
            // getList().
            mSiteCabinetView.onGetPackSiteDetail(packSiteDetailBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }
}
