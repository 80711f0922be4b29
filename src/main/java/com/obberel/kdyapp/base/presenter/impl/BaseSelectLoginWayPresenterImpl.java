/*
 * Builds and publishes heartbeat messages for the login-way screen over MQTT. The constructor
 * keeps the view and creates its own model instance. sendHeartbeat fills a HeartbeatReq from its
 * arguments plus a freshly made serial id. It hands the request's string form to the inherited
 * sendMQTTPublish, on a topic built by appending the site id to the heartbeat topic prefix.
 */
package com.obberel.kdyapp.base.presenter.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.base.modal.BaseSelectLoginWayModal;
import com.obberel.kdyapp.base.modal.impl.BaseSelectLoginWayModalImpl;
import com.obberel.kdyapp.base.presenter.BaseSelectLoginWayPresenter;
import com.obberel.kdyapp.base.view.BaseSelectLoginWayView;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.HeartbeatReq;
import com.obberel.kdyapp.network.http.service.TopicManager;
import com.obberel.kdyapp.utility.CommonUtils;

public class BaseSelectLoginWayPresenterImpl extends BasePresenter
        implements BaseSelectLoginWayPresenter {

    protected BaseSelectLoginWayView mBaseSelectLoginWayView;
    protected BaseSelectLoginWayModal mBaseSelectLoginWayModal;

    /**
     * The view goes to BasePresenter and is also stored in a typed protected field, so subclasses
     * can call the login-way view methods on it without casting.
     */
    public BaseSelectLoginWayPresenterImpl(BaseSelectLoginWayView view) {
        super(view);
        mBaseSelectLoginWayView = view;
        mBaseSelectLoginWayModal = new BaseSelectLoginWayModalImpl();
    }

    /**
     * 发送心跳
     */
    @Override
    public void sendHeartbeat(String siteId,
                              String occupyToken,
                              String timestamp,
                              String pageCountdown,
                              String ActName) {
        // Both the site id and the occupy token must be non-empty according to TextUtils.isEmpty;
        // otherwise nothing is sent and no error is reported. timestamp, pageCountdown and ActName
        // are not checked and are passed on as given.
        if(!TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(occupyToken)){
            HeartbeatReq req = new HeartbeatReq();
            // A new serial is made on each call, so two heartbeats with identical arguments still
            // carry different serial ids.
            req.setSerialId(CommonUtils.makeSerial());
            req.setOccupyToken(occupyToken);
            req.setTimestamp(timestamp);
            req.setPageCountdown(pageCountdown);
            req.setActName(ActName);
            // The site id is concatenated directly onto the prefix, so each site publishes on its
            // own topic; the payload is whatever HeartbeatReq.toString returns.
            sendMQTTPublish(TopicManager.REQ_HEART_BEAT+siteId, req.toString());
        }
    }
}
