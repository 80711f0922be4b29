package com.obberel.kdyapp.business.account.presenter;

import com.obberel.kdyapp.business.account.http.bean.RegionBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 网点Presenter接口
 */
public interface RegionPresenter extends BaseResponse {
    /**
     * 请求所有网点
     */
    void getAllRegion();

    /**
     * 请求所有网点反馈
     *
     * @param bean
     */
    void onGetAllRegion(RegionBean bean);
}
