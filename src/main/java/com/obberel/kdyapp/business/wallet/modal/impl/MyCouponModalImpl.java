/*
 * Requests one page of coupons for the postmanId passed in, through the inherited account HTTP
 * service, running on the io scheduler and delivering the CouponListBean or the error to
 * MyCouponPresenter on the Android main thread.
 */
package com.obberel.kdyapp.business.wallet.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.wallet.http.bean.CouponListBean;
import com.obberel.kdyapp.business.wallet.modal.MyCouponModal;
import com.obberel.kdyapp.business.wallet.presenter.MyCouponPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @用途 我的优惠券接口实现类
 */
public class MyCouponModalImpl extends BaseModal implements MyCouponModal {

    /**
     * 获取我的优惠列表
     */
    @Override
    public void getCouponList(String postmanId, String src, int pageNo, int pageSize, final MyCouponPresenter response) {
        Map<String, String> map = new HashMap<>();
        // postmanId is sent as given; a null is still stored, since HashMap accepts null values.
        map.put("postmanId", postmanId);
        map.put("src", src);
        // Putting pageSize before pageNo has no effect, because HashMap keeps no insertion order.
        // Page values become text, e.g. pageSize 10 becomes "10", with no range check.
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageNo));
        getAccountHttpService().getCouponList(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CouponListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposable first, then beginRequest; endRequest follows only onComplete,
                        // never onError.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(CouponListBean couponListBean) {
                        response.onGetCouponList(couponListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }
}
