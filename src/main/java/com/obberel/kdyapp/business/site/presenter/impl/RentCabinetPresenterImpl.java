/*
 * Runs the request and reply flow of a cabinet rental screen: site details, order creation, the
 * payment channel list, and payment. Each request method hands its arguments and this presenter to
 * a RentCabinetModalImpl, and the matching on method checks the translated code against
 * RESPONSE_OK. Failures raise a KdyAppException that, like any other exception here, is passed to
 * the inherited onError. Successful replies are forwarded to the RentCabinetView, except payment,
 * whose handler forwards nothing.
 */
package com.obberel.kdyapp.business.site.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.bean.PayBean;
import com.obberel.kdyapp.business.site.modal.RentCabinetModal;
import com.obberel.kdyapp.business.site.modal.impl.RentCabinetModalImpl;
import com.obberel.kdyapp.business.site.presenter.RentCabinetPresenter;
import com.obberel.kdyapp.business.site.ui.view.RentCabinetView;
import com.obberel.kdyapp.business.wallet.http.bean.PayChanelListBean;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.util.List;

public class RentCabinetPresenterImpl extends BasePresenter implements RentCabinetPresenter {

    private RentCabinetModal mRentCabinetModal;
    private RentCabinetView mRentCabinetView;

    public RentCabinetPresenterImpl(RentCabinetView rentCabinetView) {
        super(rentCabinetView);
        mRentCabinetView = rentCabinetView;
        mRentCabinetModal = new RentCabinetModalImpl();
    }

    @Override
    public void pay(String payTradeNo, String payChannelId, String orderNo) {
        try {
            // A fixed "2" is sent ahead of the caller's trade number, channel id and order number.
            // The caller supplies only those last three.
            mRentCabinetModal.pay("2", payTradeNo, payChannelId, orderNo, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onPay(PayBean payBean) {
        try {
            // On an OK code this handler returns without calling the view. Only a non-OK code, or
            // an exception, produces an effect, through onError.
            int code = translateResponseCode(payBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, payBean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getChannelList() {
        try {
            // The three fixed string arguments are sent exactly as written, so the channel list
            // request takes no input from the caller.
            mRentCabinetModal.getChannelList("2", "1", "2", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetChannelList(PayChanelListBean payChanelListBean) {
        try {
            int code = translateResponseCode(payChanelListBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, payChanelListBean.getMsg());
            }
            // The view gets the inner channel list, not the whole data object. If the data is
            // null, the resulting NullPointerException is caught below and sent to onError.
            mRentCabinetView.onGetPayChannelList(payChanelListBean.getData().getChannelList());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getPackSiteDetail(String siteId) {
        try {
            // The site lookup is passed to the modal, and its reply arrives in
            // onGetPackSiteDetail.
            mRentCabinetModal.getPackSiteDetail(siteId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetPackSiteDetail(PackSiteDetailBean packSiteDetailBean) {
        try {
            // A code other than RESPONSE_OK is turned into a KdyAppException with the server
            // message, so the view's site detail handler runs only on success.
            int code = translateResponseCode(packSiteDetailBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, packSiteDetailBean.getMsg());
            }
            mRentCabinetView.onGetPackSiteDetail(packSiteDetailBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void createKdyPackOrder(String siteId, List<String> packColumnNos, String packDays, String packAmount) {
        try {
            // The list of column numbers goes to the modal as given, so one order can cover
            // several columns.
            mRentCabinetModal.createKdyPackOrder(siteId, packColumnNos, packDays, packAmount, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onCreateKdyPackOrder(PackOrderBean packOrderBean) {
        try {
            // As with the other replies, a non-OK code is raised as a KdyAppException and reported
            // through onError.
            int code = translateResponseCode(packOrderBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, packOrderBean.getMsg());
            }
            // On success the created order data reaches the view through its onCreatePackPackOrder
            // method.
            mRentCabinetView.onCreatePackPackOrder(packOrderBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }
}
