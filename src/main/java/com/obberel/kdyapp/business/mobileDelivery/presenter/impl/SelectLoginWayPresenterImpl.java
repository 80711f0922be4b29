/*
 * Carries a courier's login to a cabinet site through a chain of requests, each reply choosing the
 * next step. onQryPrivacyTel stores the phone list in GlobalData and asks the view to check
 * occupancy. onCheckSiteOccupy stores the occupy token and has the view start the MQTT service.
 * sendOccupyCabinet publishes the occupy request over MQTT. A matching onOccupyCabinet reply
 * records success and the clock difference, then queries stranded parcels.
 * onQryStrandedExpressList opens the stranded list or the scan screen. Failures are thrown as
 * KdyAppException into onError.
 */
package com.obberel.kdyapp.business.mobileDelivery.presenter.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.main.http.bean.ScanCodeLoginBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.CheckSiteOccupyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.OccupyCabinetReq;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.OccupyCabinetRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryPrivacyTelBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.modal.SelectLoginWayModal;
import com.obberel.kdyapp.business.mobileDelivery.modal.impl.SelectLoginWayModalImpl;
import com.obberel.kdyapp.business.mobileDelivery.presenter.SelectLoginWayPresenter;
import com.obberel.kdyapp.business.mobileDelivery.ui.view.SelectLoginWayView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.network.http.service.TopicManager;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ResponseDefine;

public class SelectLoginWayPresenterImpl extends BasePresenter implements SelectLoginWayPresenter {

    /**
     * Created in the constructor; every send method except sendOccupyCabinet goes through it,
     * passing this presenter as the callback.
     */
    protected SelectLoginWayModal mSelectLoginWayModal;
    protected SelectLoginWayView mSelectLoginWayView;

    public SelectLoginWayPresenterImpl(SelectLoginWayView mView) {
        super(mView);
        mSelectLoginWayView = mView;
        mSelectLoginWayModal = new SelectLoginWayModalImpl();
    }

    /**
     * 扫码登陆（终端）
     * @param siteId
     * @param timestamp
     * @param postmanId
     */
    @Override
    public void scanCodeLogin(String siteId,String timestamp,String postmanId) {
        // Any exception from the model call goes to onError rather than out to the caller.
        try{
            mSelectLoginWayModal.scanCodeLoginTerminal(siteId, timestamp, postmanId, this);
        }catch (Exception e){
            onError(e);
        }
    }

    /**
     * Differs from scanCodeLogin only in the model method it calls.
     */
    @Override
    public void scanCodeLoginXBX(String siteId, String timestamp, String postmanId) {
        try{
            mSelectLoginWayModal.scanCodeLoginXBXTerminal(siteId, timestamp, postmanId, this);
        }catch (Exception e){
            onError(e);
        }
    }

    @Override
    public void onScanCodeLogin(ScanCodeLoginBean bean) {
        try{
            // An expired QR code only shows a tip and leaves the screen open for a refresh; any
            // other non-OK code is thrown so onError handles it.
            int responseCode = translateResponseCode(bean);
            if (responseCode==ResponseDefine.RESPONSE_OK){
                mSelectLoginWayView.showTipText(ResponseDefine.RESPONSE_OK,"扫码完成");
                mSelectLoginWayView.finishAct();
            }else if (responseCode==ResponseDefine.RESPONSE_RESPONSE_CODE_LOSE_EFFICACY_QRCODE){
                mSelectLoginWayView.showTipText(responseCode,"二维码已失效，点击刷新后重新扫码");
            }else{
                throw new KdyAppException(responseCode, bean.getMsg());
            }
        }catch (Exception e){
            onError(e);
        }
    }

    /**
     * 发送业务，查询是否占用
     * @param siteId
     * @param versionCode
     */
    @Override
    public void sendCheckSiteOccupy(String siteId, String timestamp, String postmanId, String versionCode) {
        try{
            mSelectLoginWayModal.sendCheckSiteOccupy(siteId, timestamp, postmanId, versionCode, this);
        }catch (Exception e){
            onError(e);
        }
    }

    /**
     * 业务响应
     * @param bean
     */
    @Override
    public void onCheckSiteOccupy(CheckSiteOccupyBean bean) {
        try{
            int responseCode = translateResponseCode(bean);
            // RESPONSE_OK with an unusable site falls through to the last branch and throws with
            // code RESPONSE_OK.
            if (responseCode==ResponseDefine.RESPONSE_OK&&bean.getData().isUsable()){
                // Saved before startMQTTService is called, so it is already set when the service
                // starts.
                GlobalData.getInstance().setOccupyToken(bean.getData().getOccupyToken());
                mSelectLoginWayView.startMQTTService();
            }else if (responseCode==ResponseDefine.RESPONSE_RESPONSE_CODE_LOSE_EFFICACY_QRCODE){
                mSelectLoginWayView.showTipText(responseCode,"二维码已失效，点击刷新后重新扫码");
            }else if (responseCode==ResponseDefine.RESPONSE_RESPONSE_CODE_OCCUPY_QRCODE){
                // The occupy code shows the reply's own message instead of a fixed text.
                mSelectLoginWayView.showTipText(responseCode,bean.getMsg());
            }else {
                throw new KdyAppException(responseCode, bean.getMsg());
            }
        }catch (Exception e){
            onError(e);
        }
    }

    /**
     * 发送业务，占用快递柜
     */
    @Override
    public void sendOccupyCabinet(String siteId, String occupyToken) {
        OccupyCabinetReq occupyCabinetReq = new OccupyCabinetReq();
        occupyCabinetReq.setOccupyToken(occupyToken);
        // The serial ties the later onOccupyCabinet reply to this request.
        occupyCabinetReq.setSerialId(CommonUtils.makeSerial());
        // Unlike the other send methods, this one publishes over MQTT to the occupy topic with the
        // site id appended, and has no try/catch.
        boolean isSendSuccess = sendMQTTPublish(TopicManager.REQ_OCCUPY_CABINET_TOPIC + siteId, occupyCabinetReq.toString());
        // Stored even when publishing failed; in that case no loading starts and no event is
        // posted.
        mSelectLoginWayView.setCurrentSerialId(occupyCabinetReq.getSerialId());
        if (isSendSuccess) {
            beginRequest();
            // MQTT_START_RESPONSE_OCCUPY_CABINET carries the serial of the pending occupy request.
            EventBusUtils.post(new EventMessage<>(EventCode.MQTT_START_RESPONSE_OCCUPY_CABINET, occupyCabinetReq.getSerialId()));
        }
    }

    /**
     * 响应：占用快递柜
     * @param bean
     */
    @Override
    public void onOccupyCabinet(String postmanId, String siteId, String serialId, OccupyCabinetRes bean) {
        try{
            // Loading ends on every reply, before the serial check, so a reply for another request
            // also clears it.
            endRequest();
            if (!TextUtils.isEmpty(serialId)
                    && serialId.equals(bean.getSerialId())){
                // Cleared at once so a repeated reply with the same serial is ignored.
                mSelectLoginWayView.setCurrentSerialId(null);
                if (bean.getCode()==ResponseDefine.RESPONSE_OK){
                    GlobalData.getInstance().setOccupyCabinetSuccess(true);
                    // Example: a phone clock of 1,000,500 and a cabinet timestamp of 1,000,000
                    // store a difference of 500; a negative value means the cabinet reads ahead.
                    GlobalData.getInstance().setTimestampDifference(System.currentTimeMillis()-bean.getCabinetTimestamp());
                    // A successful occupy leads straight into the stranded-parcel query with the
                    // same courier and site.
                    sendQryStrandedExpressList(postmanId, siteId);
                }else{
                    // A failed occupy shows the reply's code and message instead of going through
                    // onError.
                    mSelectLoginWayView.showTipText(bean.getCode(),bean.getMsg());
                }
            }
        }catch (Exception e){
            onError(e);
        }
    }

    /**
     * 发送查询滞留件
     * @param postmanId 快递员ID
     * @param siteId 代理商编码
     */
    @Override
    public void sendQryStrandedExpressList(String postmanId, String siteId) {
        try{
            mSelectLoginWayModal.sendQryStrandedExpressList(postmanId, siteId, this);
        }catch (Exception e){
            onError(e);
        }
    }


    /**
     * 发送查询电话
     * @param postmanTel 快递员电话
     */
    @Override
    public void sendQryPrivacyTel(String postmanTel) {
        try{
            mSelectLoginWayModal.sendQryPrivacyTel(postmanTel, this);
        }catch (Exception e){
            onError(e);
        }
    }

    /**
     * 响应：查询电话
     */
    @Override
    public void onQryPrivacyTel(QryPrivacyTelBean bean) {
        try{
            int responseCode = translateResponseCode(bean);
            if (responseCode==ResponseDefine.RESPONSE_OK){
                // Stored before the view is asked to check occupancy, so that step already finds
                // it in GlobalData.
                GlobalData.getInstance().setTelList(bean.getData().getTelList());
                mSelectLoginWayView.sendCheckSiteOccupy();
            }else {
                throw new KdyAppException(responseCode, bean.getMsg());
            }
        }catch (Exception e){
            onError(e);
        }
    }

    /**
     * 响应：查询滞留件列表
     * @param bean
     */
    @Override
    public void onQryStrandedExpressList(QryStrandedExpressListBean bean) {
        try{
            int responseCode = translateResponseCode(bean);
            if (responseCode==ResponseDefine.RESPONSE_OK){
                GlobalData.getInstance().setSiteManagerTel(bean.getData().getSiteManagerTel());
                // A total of 0 or less goes to the scan screen.
                if (bean.getData().getTotal()>0){
                    //存在滞留件
                    mSelectLoginWayView.toStrandedExpressListAct(bean.getData());
                }else{
                    mSelectLoginWayView.toScanExpressAct();
                }
            }else {
                throw new KdyAppException(responseCode, bean.getMsg());
            }
        }catch (Exception e){
            onError(e);
        }
    }
}
