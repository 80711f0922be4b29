/*
 * Loads one page of coupons for a given postmanId and passes the total and that page's coupons to
 * the view. getCouponList calls MyCouponModalImpl with a fixed literal between the id and the
 * paging values. onGetCouponList checks the translated response code, parses the total and then
 * calls the view; any failure goes to onError.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.wallet.http.bean.CouponListBean;
import com.obberel.kdyapp.business.wallet.modal.MyCouponModal;
import com.obberel.kdyapp.business.wallet.modal.impl.MyCouponModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.MyCouponPresenter;
import com.obberel.kdyapp.business.wallet.ui.view.MyCouponView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

/**
 * 优惠券Presenter
 */
public class MyCouponPresenterImpl extends BasePresenter implements MyCouponPresenter {
    /*优惠券页面视图*/
    private MyCouponView mMyCouponView;
    /*优惠券数据模型*/
    private MyCouponModal mMyCouponModal;

    public MyCouponPresenterImpl(MyCouponView myCouponView) {
        super(myCouponView);
        mMyCouponView = myCouponView;
        mMyCouponModal = new MyCouponModalImpl();
    }

    /**
     * 获取优惠券列表
     * @param postmanId
     * @param pageNo
     * @param pageSize
     */
    @Override
    public void getCouponList(String postmanId, int pageNo, int pageSize) {
        try {
            // postmanId and the paging values are passed through without any null, empty or range
            // check.
            mMyCouponModal.getCouponList(postmanId, "2", pageNo, pageSize, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetCouponList(CouponListBean couponListBean) {
        try {
            int responseCode = translateResponseCode(couponListBean);
            if(responseCode != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(responseCode, couponListBean.getMsg());
            }
            // For a total of "3" the view receives 3; a null or non-numeric total throws
            // NumberFormatException and the view is not called.
            int totalCount = Integer.valueOf(couponListBean.getData().getTotal());
            mMyCouponView.onGetCouponList(totalCount, couponListBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }
}
