/*
 * Drives the cell-site screens: nearby and common sites, site search, site details, and checking
 * whether a site supports a business type. Each request forwards to SiteCellModalImpl with this
 * presenter as the callback. The matching onX method rejects non-OK response codes by throwing a
 * KdyAppException and passes the unwrapped data to SiteCellView. Exceptions are routed to
 * BasePresenter's onError instead of the view.
 */
package com.obberel.kdyapp.business.site.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.site.http.bean.CheckBusinessBean;
import com.obberel.kdyapp.business.site.http.bean.CommonSiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.NearbySiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.modal.SiteCellModal;
import com.obberel.kdyapp.business.site.modal.impl.SiteCellModalImpl;
import com.obberel.kdyapp.business.site.presenter.SiteCellPresenter;
import com.obberel.kdyapp.business.site.ui.view.SiteCellView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class SiteCellPresenterImpl extends BasePresenter implements SiteCellPresenter {
    protected SiteCellModal mSiteCellModal;
    protected SiteCellView mSiteCellView;

    public SiteCellPresenterImpl(SiteCellView siteCellView) {
        super(siteCellView);
        mSiteCellView = siteCellView;
        mSiteCellModal = new SiteCellModalImpl();
    }

    @Override
    public void searchNearbySite(String siteName, double latitude, double longitude) {
        try {
            // The fixed value "2" is inserted before the coordinates; callers cannot choose it.
            mSiteCellModal.searchNearbySite(siteName, "2", latitude, longitude, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getNearbySite(double latitude, double longitude) {
        try {
            mSiteCellModal.getNearbySite(latitude, longitude, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetNearbySite(NearbySiteCellBean nearbySiteCellBean) {
        try {
            // A code other than RESPONSE_OK becomes an exception with the server message, so the
            // view never sees a failed response.
            int errorId = translateResponseCode(nearbySiteCellBean);
            if (errorId != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(errorId, nearbySiteCellBean.getMsg());
            }
            // Only the inner list goes to the view. A response without data throws, and onError
            // handles it.
            mSiteCellView.onGetNearbySite(nearbySiteCellBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getCommonSite() {
        try {
            // No arguments are sent beyond the callback.
            mSiteCellModal.getCommonSite(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetCommonSite(CommonSiteCellBean commonSiteCellBean) {
        try {
            int errorId = translateResponseCode(commonSiteCellBean);
            if (errorId != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(errorId, commonSiteCellBean.getMsg());
            }
            // The list is unwrapped the same way as for nearby sites, so the view gets a plain
            // list either way.
            mSiteCellView.onGetCommonSite(commonSiteCellBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getPackSiteDetail(String siteId) {
        try {
            mSiteCellModal.getPackSiteDetail(siteId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetPackSiteDetail(PackSiteDetailBean packSiteDetailBean) {
        try {
            int errorId = translateResponseCode(packSiteDetailBean);
            if (errorId != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(errorId, packSiteDetailBean.getMsg());
            }
            mSiteCellView.onGetPackSiteDetail(packSiteDetailBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void checkSiteBusiness(String siteId, String businessType) {
        try {
            // The business type is forwarded unchanged, and the verdict arrives in
            // onCheckSiteBusiness.
            mSiteCellModal.checkSiteBusiness(siteId, businessType, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onCheckSiteBusiness(CheckBusinessBean checkBusinessBean) {
        try {
            int errorId = translateResponseCode(checkBusinessBean);
            if(errorId != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(errorId, checkBusinessBean.getMsg());
            }
            // canBiz is true only when the text equals "true" ignoring case. For example, "TRUE"
            // gives true, while "1" or "yes" give false. A null value throws, which goes to
            // onError, and the view gets no answer.
            boolean canBiz = (checkBusinessBean.getData().getCanBiz().toLowerCase().equals("true".toLowerCase()))?true:false;
            mSiteCellView.onCheckSiteBusiness(canBiz);
        } catch (Exception e) {
            onError(e);
        }
    }
}
