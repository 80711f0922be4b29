/*
 * Pairs a request for one order's detail by orderId with the callback that receives its
 * CollectExpressDetailBean.
 */
package com.obberel.kdyapp.business.express.presenter;

import com.obberel.kdyapp.business.express.http.bean.CollectExpressDetailBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface MyCollectDetailPresenter extends BaseResponse {

    void getCollectExpressDetail(String orderId);

    void onGetCollectExpressDetail(CollectExpressDetailBean bean);
}
