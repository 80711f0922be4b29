package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.wallet.http.entity.CouponEntity;

import java.util.List;

/**
 * Coupon list screen; coupons arrive by page, with loading layout and refresh control like the
 * other list screens.
 */
public interface MyCouponView extends BaseView {

    /**
     * 加载优惠券列表记录。
     * @param totalCount
     * @param couponList 优惠券列表。
     */
    void onGetCouponList(int totalCount, List<CouponEntity> couponList);

    /**
     * 设置加载布局。
     * @param state
     * @param msg
     */
    void setLoadingLayout(int state, String msg);

    /**
     * 隐藏刷新控件。
     */
    void hideRefresh();
}
