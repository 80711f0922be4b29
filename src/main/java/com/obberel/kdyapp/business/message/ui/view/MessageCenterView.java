/*
 * Contract between the message list screen and its presenter: deliver a page together with its
 * next cursor, set the loading state, request a refresh, and stop the refresh indicators.
 */
package com.obberel.kdyapp.business.message.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.message.http.entity.MessageEntity;

import java.util.List;

public interface MessageCenterView extends BaseView {

    /**
     * 展示消息列表
     *
     * @param cursor   请求服务器的消息游标
     * @param list     收到的消息列表
     */
    void onShowMessageList(String cursor, List<MessageEntity> list);

    /**
     * 设置加载状态loadingLayout
     */
    void setLoadingLayout(int status, String msgStr);

    /**
     * 请求数据
     */
    void sendRefreshRVData();

    /**
     * 刷新结束后隐藏下拉刷新
     */
    void hideRefresh();
}
