/*
 * Declares one list request that takes no arguments and the callback that receives its
 * CollectExpressListBean; its request hooks come from BaseResponse.
 */
package com.obberel.kdyapp.business.express.presenter;

import com.obberel.kdyapp.business.express.http.bean.CollectExpressListBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * 类描述：待揽件列表-presenter
 * <br>
 */
public interface MyCollectExpressPresenter extends BaseResponse {

    void getSendExpPickedList();

    void onGetSendExpPickedList(CollectExpressListBean bean);

}
