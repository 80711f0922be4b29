package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.PageData;
import com.obberel.kdyapp.business.wallet.http.entity.CouponEntity;

/**
 * Response of the coupon list.
 */
public class CouponListBean extends DataBean<CouponListBean.ResultData> {
    /**
     * Payload: total count as text and one page of coupons.
     */
    public static class ResultData extends PageData<CouponEntity> {
    }
}
