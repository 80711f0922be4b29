/*
 * Declares one request and its reply handler for a pack detail screen: getPostmanPackDetail starts
 * a lookup by terminal order id, and onGetPostmanPackDetail receives the resulting bean.
 */
package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.PostmanPackDetailBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface PackDetailPresenter extends BaseResponse {

    void getPostmanPackDetail(String terminalOrderId);

    void onGetPostmanPackDetail(PostmanPackDetailBean postmanPackDetailBean);
}
