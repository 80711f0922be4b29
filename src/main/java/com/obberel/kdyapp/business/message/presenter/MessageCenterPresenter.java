/*
 * Pairs the screen's request for a page of messages with the callback through which the modal
 * returns the response.
 */
package com.obberel.kdyapp.business.message.presenter;

import com.obberel.kdyapp.business.message.http.bean.MessageListBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface MessageCenterPresenter extends BaseResponse {
    void getUserMessageList(String cursor, int pageSize);
    void onGetUserMessageList(MessageListBean result);
}
