package com.obberel.kdyapp.business.mobileDelivery.presenter;

import com.obberel.kdyapp.business.mobileDelivery.http.bean.ConfirmCancelScanExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ScanExpressGetCloseTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRes;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * actType picks the flow: 1 returns to the stranded express screen, 2 drives the scan-express
 * close, confirm and cancel steps. Cabinet replies are matched to their request by storage tag and
 * serial id.
 */
public interface OpenTheDoorSucceedPresenter extends BaseResponse {
    /**
     * 操作完成
     * @param actType
     */
    void completed(int actType);

    /**
     * 倒计时结束
     * @param actType
     */
    void countDownFinish(int actType);

    /**
     * 扫码寄件 + 关门
     * @param storeExpressRes
     * @param bean
     */
    void onScanExpressCloseTheDoor(StoreExpressRes storeExpressRes,ScanExpressGetCloseTheDoorRes bean);

    /**
     * 发送取消/确认扫码寄件信息
     * @param siteId
     * @param occupyToken
     * @param storageTag
     * @param oderID
     * @param status
     */
    void sendConfirmCancelScanExpress(String siteId, String occupyToken, String storageTag, String oderID,String status);

    /**
     * 接受取消/确认扫码寄件信息
     * @param status
     * @param storageTag
     * @param currentSerialId
     * @param bean
     */
    void onConfirmCancelScanExpress(String status,String storageTag,String currentSerialId,ConfirmCancelScanExpressRes bean);
}
