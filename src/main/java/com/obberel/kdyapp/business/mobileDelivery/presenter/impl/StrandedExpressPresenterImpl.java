/*
 * Handles parcels left stranded in a locker site by checking inputs, passing renewal and take-out
 * requests to the modal, and turning each response into view actions. A take-out is a chain.
 * sendTakeExpressOpenCell reaches the modal, whose reply arrives in onTakeExpressOpenCell. On
 * success that stores the bean in the view and publishes an MQTT open-door request through
 * sendStrandedOpenTheDoor. The MQTT reply comes back in onStrandedOpenTheDoor, which accepts it
 * only if its serial id matches the one the view holds. The view also holds the list data and the
 * take-out bean used to find the affected row, and every failure path ends in onError.
 */
package com.obberel.kdyapp.business.mobileDelivery.presenter.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorReq;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.TakeExpressOpenCellBean;
import com.obberel.kdyapp.business.mobileDelivery.modal.impl.StrandedExpressModalImpl;
import com.obberel.kdyapp.business.mobileDelivery.presenter.StrandedExpressPresenter;
import com.obberel.kdyapp.business.mobileDelivery.ui.view.StrandedExpressView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.network.http.service.TopicManager;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.List;

public class StrandedExpressPresenterImpl extends BasePresenter implements StrandedExpressPresenter {
    private StrandedExpressView mStrandedExpressView;
    private StrandedExpressModalImpl mStrandedExpressModal;

    public StrandedExpressPresenterImpl(StrandedExpressView strandedExpressView) {
        super(strandedExpressView);
        this.mStrandedExpressView = strandedExpressView;
        // The presenter passes itself to each modal call, so the modal's replies come back through
        // the matching on... methods below.
        mStrandedExpressModal = new StrandedExpressModalImpl();
    }

    @Override
    public void sendStoreExpressRenew(String serialNo, String siteId, String expressId, String postmanTel) {
        // All four values are required, and any empty one stops the request with error
        // RESPONSE_LOCAL_APP_EXCEPTION.
        if (TextUtils.isEmpty(serialNo) || TextUtils.isEmpty(siteId) || TextUtils.isEmpty(expressId)
                || TextUtils.isEmpty(postmanTel)) {
            mStrandedExpressView.showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
            return;
        }

        try {
            mStrandedExpressModal.sendStoreExpressRenew(serialNo, siteId, expressId, postmanTel,this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onStoreExpressRenew(StoreExpressRenewBean bean) {
        try {
            // Only the three codes handled below are acted on; any other code is thrown as
            // KdyAppException with the bean's message and lands in onError through the catch.
            int code = translateResponseCode(bean);
            switch (code) {
                case ResponseDefine.RESPONSE_OK:
                    // The renewed row is found by expressId in the view's current list; -1 means
                    // the list no longer holds it.
                    int position = getListDataPosition(mStrandedExpressView.getListData(), bean.getData().getExpressId());
                    if (position == -1) {
                        ToastUtil.showToast("数据有误请退出重新扫码登录");
                    } else {
                        ToastUtil.showToast("续费重存成功");
                        mStrandedExpressView.renewOpenTheDoorSucceed(position);
                    }
                    break;
                // insufficient balance
                case ResponseDefine.RESPONSE_NOT_SUFFICIENT_FUNDS:
                    mStrandedExpressView.showRechargeDialog();
                    break;
                // multiple renewals are not allowed
                case ResponseDefine.RESPONSE_MULTIPLE_RENEWALS_ARE_NOT_ALLOWED:
                    mStrandedExpressView.showMultipleRenewalsAreNotAllowedDialog();
                    break;
                default:
                    throw new KdyAppException(code, bean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public int getListDataPosition(List<QryStrandedExpressListBean.ResultList> listData, String expressId) {
        // Returns the first index whose expressId equals the argument, or -1 for no match or an
        // empty list; with ids [A, B, C], searching B gives 1. A row whose expressId is null
        // throws here, because equals is called on it.
        int  position = -1;
        for (int i = 0; i < listData.size(); i++) {
             if (listData.get(i).getExpressId().equals(expressId)){
                 position = i;
                 break;
             }
        }
        return position;
    }

    @Override
    public void checkToOCRVanningAct(List<QryStrandedExpressListBean.ResultList> listData) {
        // The scan screen opens only when the list is empty; a non-empty list leaves the screen as
        // it is.
        if (listData.size() == 0) {
            mStrandedExpressView.toScanExpressAct();
        }
    }

    @Override
    public void sendTakeExpressOpenCell(String siteId, String expressId, String postmanId) {
        if (TextUtils.isEmpty(siteId) || TextUtils.isEmpty(expressId) || TextUtils.isEmpty(postmanId)) {
            mStrandedExpressView.showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
            return;
        }

        try {
            mStrandedExpressModal.sendTakeExpressOpenCell(siteId, expressId, postmanId,this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onTakeExpressOpenCell(TakeExpressOpenCellBean bean) {
        try {
            int code = translateResponseCode(bean);
            switch (code) {
                case ResponseDefine.RESPONSE_OK:
                    // The bean must be stored before the door request goes out, because
                    // onStrandedOpenTheDoor reads its expressId to locate the row.
                    mStrandedExpressView.setTakeExpressOpenCellBean(bean.getData());
                    // The first attempt always sends twoRequest false; the site id and occupy
                    // token come from GlobalData, not from the reply.
                    sendStrandedOpenTheDoor(false, GlobalData.getInstance().getSiteId(),
                            GlobalData.getInstance().getOccupyToken(), bean.getData().getTakeExpressToken(),
                            bean.getData().getCellGroup(), bean.getData().getExpressId());
                    break;
                default:
                    throw new KdyAppException(code, bean.getMsg());
            }

        } catch (Exception e) {
            onError(e);
        }
    }


    @Override
    public void sendStrandedOpenTheDoor(boolean twoRequest, String siteId, String occupyToken, String takeExpressToken, String cellGroup, String expressId) {
        // Only siteId and the two tokens are checked; cellGroup and expressId may be empty.
        // endRequest runs before the error so the pending request state is closed.
        if (TextUtils.isEmpty(siteId) || TextUtils.isEmpty(occupyToken)
                || TextUtils.isEmpty(takeExpressToken)) {
            endRequest();
            mStrandedExpressView.showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
            return;
        }

        StrandedOpenTheDoorReq req = new StrandedOpenTheDoorReq();
        // Each publish gets a fresh serial, so a retry has its own id and a late reply to the
        // first attempt no longer matches.
        req.setSerialId(CommonUtils.makeSerial());
        req.setOccupyToken(occupyToken);
        req.setTakeExpressToken(takeExpressToken);
        req.setTwoRequest(twoRequest);
        req.setCellGroup(cellGroup);
        req.setExpressId(expressId);

        // The topic is REQ_STRANDED_OPEN_THE_DOOR_TOPIC with the site id appended, and the payload
        // is req.toString().
        boolean sendMQTTPublish = sendMQTTPublish(TopicManager.REQ_STRANDED_OPEN_THE_DOOR_TOPIC + siteId, req.toString());
        // The serial id is recorded even when publishing fails.
        // MQTT_START_RESPONSE_STRANDED_OPEN_THE_DOOR is posted only after a successful publish.
        mStrandedExpressView.setCurrentSerialId(req.getSerialId());
        if (sendMQTTPublish) {
            EventBusUtils.post(new EventMessage<StrandedOpenTheDoorReq>(EventCode.MQTT_START_RESPONSE_STRANDED_OPEN_THE_DOOR, req));
        } else {
            endRequest();
        }
    }

    @Override
    public void onStrandedOpenTheDoor(String currentSerialId, StrandedOpenTheDoorRes bean) {
        try {

            // A reply with no current serial, or with another request's serial, is ignored without
            // ending the request.
            if (TextUtils.isEmpty(currentSerialId) || !currentSerialId.equals(bean.getSerialId())) {
                return;
            }

            // Clearing the serial makes a repeated reply with the same id fall into the early
            // return above.
            mStrandedExpressView.setCurrentSerialId(null);

            if (bean.getCode() == ResponseDefine.RESPONSE_OK) {
                endRequest();
                // The row comes from the stored take-out bean's expressId, not from the reply's.
                int position = getListDataPosition(mStrandedExpressView.getListData(),
                        mStrandedExpressView.getTakeExpressOpenCellBean().getExpressId());

                if (position == -1) {

                    ToastUtil.showToast("数据有误请退出重新扫码登录");

                } else {

                    mStrandedExpressView.openTheDoorSucceed(position, bean);

                }

            } else if (bean.getCode() == ResponseDefine.MQTT_CONNECT_ERROR) {

                // failed to get the door opening result: retry once, then report
                if (bean.getTwoRequest() == false) {

                    ToastUtil.showToast("获取开门结果失败，正在重新获取...");

                    // endRequest is not called here, so the request stays open across the retry.
                    // Sending true means a second MQTT_CONNECT_ERROR goes to twoOpenCellFail
                    // instead of retrying again. The tokens, cell group and express id are taken
                    // from the reply.
                    sendStrandedOpenTheDoor(true, GlobalData.getInstance().getSiteId(),
                            GlobalData.getInstance().getOccupyToken(), bean.getTakeExpressToken(),
                            bean.getCellGroup(), bean.getExpressId());

                } else {

                    endRequest();
                    mStrandedExpressView.twoOpenCellFail(bean.getCellGroup(), bean.getExpressId());

                }


            } else if (bean.getCode() == ResponseDefine.RESPONSE_OPEN_THE_DOOR_FAIL){

                // A door-open failure from the locker leads to the failure screen rather than a
                // toast.
                endRequest();
                mStrandedExpressView.toOpenTheDoorFailAct();

            } else {

                // Any other code only shows the reply's message.
                endRequest();
                ToastUtil.showToast(bean.getMsg());


            }
        } catch (Exception e) {
            // A reply missing the stored bean, or one that throws anywhere above, is reported
            // through onError.
            onError(e);
        }
    }

}
