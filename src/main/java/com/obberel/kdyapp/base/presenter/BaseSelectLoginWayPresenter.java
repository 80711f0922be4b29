/*
 * Presenter contract for the login-way screen: one heartbeat method, added to whatever response
 * callbacks BaseResponse declares.
 */
package com.obberel.kdyapp.base.presenter;

import com.obberel.kdyapp.network.http.BaseResponse;

public interface BaseSelectLoginWayPresenter extends BaseResponse {

    /**
     * 发送心跳
     */
    void sendHeartbeat(String siteId,
                       String occupyToken,
                       String timestamp,
                       String pageCountdown,
                       String ActName);
}
