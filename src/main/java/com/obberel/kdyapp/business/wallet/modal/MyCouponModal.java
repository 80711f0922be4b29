package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.MyCouponPresenter;

/**
 * @用途 我的优惠券接口
 */
public interface MyCouponModal {
    // 获取我的优惠券列表
    void getCouponList(String postmanId, String src, int pageNo, int pageSize, final MyCouponPresenter response);
}
