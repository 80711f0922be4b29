/*
 * Declares Retrofit POSTs for paged message lists and for registering and unregistering the user's
 * device push token. Each POST takes a caller-built RequestBody and returns an Observable.
 */
package com.obberel.kdyapp.network.http.service;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.message.http.bean.MessageListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Binding and unbinding return only a BaseBean, so success must be read from that base response,
 * not from a payload.
 */
public interface MessageHttpService {

    /**
     * 消息列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/messagesend/qryMsgListByPage")
    Observable<MessageListBean> queryMsgListByPage(@Body RequestBody body);

    /**
     * 注册消息推送通道
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/messagesend/bindUserDeviceToken")
    Observable<BaseBean> bindUserDeviceToken(@Body RequestBody body);

    /**
     * 取消消息推送通道注册
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/messagesend/unbindUserDeviceToken")
    Observable<BaseBean> unbindUserDeviceToken(@Body RequestBody body);
}
