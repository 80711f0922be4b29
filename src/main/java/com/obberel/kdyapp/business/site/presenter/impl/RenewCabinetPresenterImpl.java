/*
 * Drives a cabinet renewal screen with two request and reply pairs. getPackSiteDetail and
 * renewKdyPackOrder hand their arguments to a RenewCabinetModalImpl along with this presenter, and
 * the matching on methods receive the response beans. Each reply is checked with
 * translateResponseCode: an OK code sends the bean's data to the RenewCabinetView, and anything
 * else becomes a KdyAppException. That exception, like any other thrown in these methods, ends up
 * in the inherited onError.
 */
package com.obberel.kdyapp.business.site.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.modal.RenewCabinetModal;
import com.obberel.kdyapp.business.site.modal.impl.RenewCabinetModalImpl;
import com.obberel.kdyapp.business.site.presenter.RenewCabinetPresenter;
import com.obberel.kdyapp.business.site.ui.view.RenewCabinetView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class RenewCabinetPresenterImpl extends BasePresenter implements RenewCabinetPresenter {

    private RenewCabinetModal mRenewCabinetModal;
    private RenewCabinetView mRenewCabinetView;

    public RenewCabinetPresenterImpl(RenewCabinetView renewCabinetView) {
        super(renewCabinetView);
        mRenewCabinetView = renewCabinetView;
        // The modal is built here rather than injected, so every presenter instance talks to its
        // own RenewCabinetModalImpl.
        mRenewCabinetModal = new RenewCabinetModalImpl();
    }

    @Override
    public void getPackSiteDetail(String siteId) {
        try {
            // Any exception thrown while starting the request is caught and routed to onError, so
            // the caller never sees it.
            mRenewCabinetModal.getPackSiteDetail(siteId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetPackSiteDetail(PackSiteDetailBean packSiteDetailBean) {
        try {
            // A non-OK code stops here, with the server message carried by the exception. The view
            // then learns of it only through onError, never through onGetPackSiteDetail.
            int code = translateResponseCode(packSiteDetailBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, packSiteDetailBean.getMsg());
            }
            mRenewCabinetView.onGetPackSiteDetail(packSiteDetailBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void renewKdyPackOrder(String siteId, String terminalOrderId, String packDays, String packAmount) {
        try {
            // The site id, terminal order id, days and amount are passed through unchanged. The
            // result is expected in onRenewKdyPackOrder.
            mRenewCabinetModal.renewKdyPackOrder(siteId, terminalOrderId, packDays, packAmount, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onRenewKdyPackOrder(PackOrderBean packOrderBean) {
        try {
            // Same check as the site detail reply: a code that differs from RESPONSE_OK turns into
            // a KdyAppException carrying the bean's message.
            int code = translateResponseCode(packOrderBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, packOrderBean.getMsg());
            }
            // The view receives the renewed order data only after the code check passes.
            mRenewCabinetView.onRenewKdyPackOrder(packOrderBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }
}
