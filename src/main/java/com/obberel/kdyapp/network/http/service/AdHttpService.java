/*
 * Declares the single Retrofit POST that fetches the ad list for the user's desktop ad slot,
 * returning an Observable of AdListBean.
 */
package com.obberel.kdyapp.network.http.service;

import com.obberel.kdyapp.business.main.http.bean.AdListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdHttpService {

    /**
     * 获取用户桌面广告位广告列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/ad/adList")
    Observable<AdListBean> getUserAdList(@Body RequestBody body);
}
