/*
 * Requests one page of coupons for a postmanId and receives it through onGetCouponList, with
 * lifecycle hooks from BaseResponse.
 */
package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.business.wallet.http.bean.CouponListBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface MyCouponPresenter extends BaseResponse {

    /**
     * 获取优惠券列表
     * @param postmanId
     * @param pageNo
     * @param pageSize
     */
     void getCouponList(String postmanId,int pageNo,int pageSize);

    void onGetCouponList(CouponListBean couponListBean);
}
