/*
 * Drives the screen shown after a cabinet door opens, for the stranded-parcel flow and the
 * scan-to-store flow, chosen by actType. In the scan flow it records progress as an operating step
 * on the view: 1 after the close-the-door reply, 2 or 4 after publishing a status "1" or "0"
 * message, and 3 or 5 after the matching reply. countDownFinish reads that step to pick which
 * failure to show. Requests go out as MQTT messages tagged with a fresh serial id kept on the
 * view, and replies are acted on only when serial id and storage tag match.
 */
package com.obberel.kdyapp.business.mobileDelivery.presenter.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ConfirmCancelScanExpressReq;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ConfirmCancelScanExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ScanExpressGetCloseTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.modal.impl.OpenTheDoorSucceedModalImpl;
import com.obberel.kdyapp.business.mobileDelivery.presenter.OpenTheDoorSucceedPresenter;
import com.obberel.kdyapp.business.mobileDelivery.ui.view.OpenTheDoorSucceedView;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.network.http.service.TopicManager;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ResponseDefine;

public class OpenTheDoorSucceedPresenterImpl extends BasePresenter implements OpenTheDoorSucceedPresenter {
    protected OpenTheDoorSucceedModalImpl mOpenTheDoorSucceedModalImpl;
    /**
     * Same object passed to super, kept with its screen-specific type so the step, serial id and
     * button methods can be called.
     */
    protected OpenTheDoorSucceedView mOpenTheDoorSucceedView;

    public OpenTheDoorSucceedPresenterImpl(OpenTheDoorSucceedView mView) {
        super(mView);
        mOpenTheDoorSucceedView = mView;
        mOpenTheDoorSucceedModalImpl = new OpenTheDoorSucceedModalImpl();
    }

    @Override
    public void completed(int actType) {
        // Any actType other than STRANDED_EXPRESS_ACT or SCAN_EXPRESS_ACT does nothing.
        if (actType==CommonDefine.STRANDED_EXPRESS_ACT){
            mOpenTheDoorSucceedView.backStrandedExpressAct();
        }else if (actType==CommonDefine.SCAN_EXPRESS_ACT){
            mOpenTheDoorSucceedView.sendConfirm();
        }
    }

    /**
     * In the scan flow, step 0 shows showCloseTheDoorFail. Step 2, set while a status "1" message
     * waits for its reply, shows showCancelFail. Steps 1, 3, 4 and 5 fall through to the plain
     * countDownFinish, and other actType values do nothing.
     */
    @Override
    public void countDownFinish(int actType) {
        if (actType==CommonDefine.STRANDED_EXPRESS_ACT){
            mOpenTheDoorSucceedView.countDownFinish();
        }else if (actType==CommonDefine.SCAN_EXPRESS_ACT){
            if (mOpenTheDoorSucceedView.getOperatingSteps()==0){
                mOpenTheDoorSucceedView.showCloseTheDoorFail();
            }else if (mOpenTheDoorSucceedView.getOperatingSteps()==2){
                mOpenTheDoorSucceedView.showCancelFail();
            }else{
                mOpenTheDoorSucceedView.countDownFinish();
            }

        }
    }

    @Override
    public void onScanExpressCloseTheDoor(StoreExpressRes storeExpressRes, ScanExpressGetCloseTheDoorRes bean) {
        try {
            // Replies for another storage tag are ignored and leave the loading state running; a
            // null storage tag on the saved result throws and goes to onError.
            if (storeExpressRes.getStorageTag().equals(bean.getStorageTag())) {
                endRequest();
                // Step 1 is set on any matching reply, success or not, so a later countDownFinish
                // no longer reports a close failure.
                mOpenTheDoorSucceedView.setOperatingSteps(1);
                if (bean.getCode() == ResponseDefine.RESPONSE_OK) {//关门成功(取消开箱)
                    mOpenTheDoorSucceedView.showCompletedCancelButton();
                } else {
                    mOpenTheDoorSucceedView.scanExpressResponseFail(bean.getMsg());
                }
            }
        } catch (Exception e) {
            onError(e);
        }

    }

    @Override
    public void sendConfirmCancelScanExpress(String siteId, String occupyToken, String storageTag, String oderID,String status) {
        // Without a site id or occupy token, no message is built or published and the view only
        // gets a local error.
        if (TextUtils.isEmpty(siteId)|| TextUtils.isEmpty(occupyToken)){
            mOpenTheDoorSucceedView.showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION,"数据异常，请重新启动APP");
            return;
        }
        ConfirmCancelScanExpressReq confirmCancelScanExpressReq = new ConfirmCancelScanExpressReq();
        confirmCancelScanExpressReq.setSerialId(CommonUtils.makeSerial());
        confirmCancelScanExpressReq.setOccupyToken(occupyToken);
        confirmCancelScanExpressReq.setStorageTag(storageTag);
        confirmCancelScanExpressReq.setOderID(oderID);
        confirmCancelScanExpressReq.setStatus(status);
        boolean isSendSuccess = sendMQTTPublish(TopicManager.REQ_STORE_CONFIRM_TOPIC + siteId, confirmCancelScanExpressReq.toString());
        // The serial is stored on the view before the publish result is checked, so it is set even
        // when publishing failed.
        mOpenTheDoorSucceedView.setCurrentSerialId(confirmCancelScanExpressReq.getSerialId());
        // If publishing failed, there is no loading state, no saved status and no step change. A
        // status other than "1" or "0" starts loading without changing the step.
        if (isSendSuccess) {
            beginRequest();
            mOpenTheDoorSucceedView.setConfirmCancelStatus(status);
            // Status "1" waits for the cabinet reply. Status "0" does not wait: it ends the
            // loading state, posts SCAN_EXPRESS_ACT_RESET_PAGE and returns at once.
            if (status.equals("1")){
                mOpenTheDoorSucceedView.setOperatingSteps(2);
            }else if (status.equals("0")){
                mOpenTheDoorSucceedView.setOperatingSteps(4);
                endRequest();
                EventBusUtils.post(new EventMessage<>(EventCode.SCAN_EXPRESS_ACT_RESET_PAGE));
                mOpenTheDoorSucceedView.backScanExpressAct();
            }
        }
    }

    @Override
    public void onConfirmCancelScanExpress(String status,String storageTag, String currentSerialId, ConfirmCancelScanExpressRes bean) {
        try {
            // Example: with "A" passed as currentSerialId, a reply carrying serial "B" is ignored
            // without ending the loading state. So is any reply when the passed serial is empty or
            // null.
            if (!TextUtils.isEmpty(currentSerialId)
                    && currentSerialId.equals(bean.getSerialId())) {
                if (storageTag.equals(bean.getStorageTag())){
                    endRequest();
                    // Clearing the serial makes a repeated reply for the same message fail the
                    // check above.
                    mOpenTheDoorSucceedView.setCurrentSerialId(null);
                    if (status.equals("1")){
                        mOpenTheDoorSucceedView.setOperatingSteps(3);
                    }else if (status.equals("0")){
                        mOpenTheDoorSucceedView.setOperatingSteps(5);
                    }
                    // On success only status "1" calls cancelSucceed; a successful status "0"
                    // reply just leaves step 5. Any failure shows the reply's message.
                    if (bean.getCode() == ResponseDefine.RESPONSE_OK) {//关门成功(散件放包)
                        if (status.equals("1")){
                            mOpenTheDoorSucceedView.cancelSucceed();
                        }
                    } else {
                        mOpenTheDoorSucceedView.scanExpressResponseFail(bean.getMsg());
                    }
                }
            }
        } catch (Exception e) {
            onError(e);
        }
    }

}
