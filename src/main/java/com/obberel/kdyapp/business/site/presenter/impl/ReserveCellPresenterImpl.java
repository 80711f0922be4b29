/*
 * Serves a reserve-cell screen with five lookups: name search, nearby sites, common sites, paged
 * reserve orders, and a site business check. Each one is sent to a ReserveCellModalImpl with this
 * presenter as callback. The reply handlers share one pattern: translate the response code, throw
 * KdyAppException on anything but RESPONSE_OK, then pass the useful part of the data to the
 * ReserveCellView. All exceptions, including null data met while unwrapping, end in the inherited
 * onError.
 */
package com.obberel.kdyapp.business.site.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.site.http.bean.CheckBusinessBean;
import com.obberel.kdyapp.business.site.http.bean.CommonSiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.NearbySiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellBean;
import com.obberel.kdyapp.business.site.modal.ReserveCellModal;
import com.obberel.kdyapp.business.site.modal.impl.ReserveCellModalImpl;
import com.obberel.kdyapp.business.site.presenter.ReserveCellPresenter;
import com.obberel.kdyapp.business.site.ui.view.ReserveCellView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class ReserveCellPresenterImpl extends BasePresenter implements ReserveCellPresenter {
    /**
     * Both fields are set once in the constructor and used by every request and reply method.
     */
    private ReserveCellModal mReserveCellModal;
    private ReserveCellView mReserveCellView;

    public ReserveCellPresenterImpl(ReserveCellView reserveCellView) {
        super(reserveCellView);
        mReserveCellView = reserveCellView;
        mReserveCellModal = new ReserveCellModalImpl();
    }

    @Override
    public void searchNearbySite(String siteName, double lat, double lng) {
        try {
            // The fixed "1" is inserted between the name and the coordinates, so the caller only
            // chooses the name and position.
            mReserveCellModal.searchNearbySite(siteName, "1", lat, lng, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getNearbySite(double lng, double lat) {
        try {
            // Longitude comes before latitude here, matching this method's own parameters. The
            // fixed "1" and the empty string are sent as written.
            mReserveCellModal.getNearbySite(lng, lat, "1", "", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetNearbySite(NearbySiteCellBean nearbySiteCellBean) {
        try {
            int code = translateResponseCode(nearbySiteCellBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, nearbySiteCellBean.getMsg());
            }
            // Only the list inside the data is forwarded. Null data throws here and is caught, so
            // the view's onGetNearbySite does not run.
            mReserveCellView.onGetNearbySite(nearbySiteCellBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getCommonSite() {
        try {
            // The two fixed values are sent as written, so this request needs no caller input.
            mReserveCellModal.getCommonSite("1", "", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetCommonSite(CommonSiteCellBean commonSiteCellBean) {
        try {
            int code = translateResponseCode(commonSiteCellBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, commonSiteCellBean.getMsg());
            }
            // As with nearby sites, only the inner list reaches the view, and only after an OK
            // code.
            mReserveCellView.onGetCommonSite(commonSiteCellBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getReserveSite(String cursorId) {
        try {
            // Pages of reserve orders are requested 10 at a time, starting from the given cursor
            // id.
            mReserveCellModal.getReserveSite(cursorId, 10, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetReserveSite(ReserveCellBean reserveCellBean) {
        try {
            int code = translateResponseCode(reserveCellBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, reserveCellBean.getMsg());
            }
            // The view receives the orders and the cursor id from the same reply. Passing that
            // cursor back to getReserveSite fetches the next page of 10.
            mReserveCellView.onGetReserveCellSite(reserveCellBean.getData().getBookOrderList(), reserveCellBean.getData().getCursorId());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void checkSiteBusiness(String lockerSiteId, String bizType) {
        try {
            // The site id and business type are passed through unchanged, and the answer arrives
            // in onCheckSiteBusiness.
            mReserveCellModal.checkSiteBusiness(lockerSiteId, bizType, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onCheckSiteBusiness(CheckBusinessBean checkBusinessBean) {
        try {
            int code = translateResponseCode(checkBusinessBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, checkBusinessBean.getMsg());
            }

            // The string flag is compared without regard to case, so "TRUE" or "True" gives true
            // and any other text gives false. A null flag throws here and goes to onError.
            mReserveCellView.onCheckSiteBusiness(checkBusinessBean.getData().getCanBiz().toLowerCase().equals("true".toLowerCase()));
        } catch (Exception e) {
            onError(e);
        }
    }

}
