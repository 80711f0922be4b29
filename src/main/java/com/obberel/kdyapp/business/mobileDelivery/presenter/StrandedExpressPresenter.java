package com.obberel.kdyapp.business.mobileDelivery.presenter;

import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.TakeExpressOpenCellBean;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.List;

/**
 * Presenter for parcels still in the cabinet: find one by pickup code, open its door, renew its
 * pickup time, or go to the OCR vanning page. Each send method has an on method for the reply.
 */
public interface StrandedExpressPresenter extends BaseResponse {

    /**
     * 获取当前取件码在数据中的位置
     * @param data
     * @param tagContent
     * @return
     */
    int getListDataPosition(List<QryStrandedExpressListBean.ResultList> data, String tagContent);

    /**
     * 跳转OCR拍照登箱页面
     * @param data
     */
    void checkToOCRVanningAct(List<QryStrandedExpressListBean.ResultList> data);

    /**
     *
     * @param siteId
     * @param occupyToken
     * @param tagContent
     * @param orderId
     */
    void sendStrandedOpenTheDoor(boolean isVirtual,String siteId,String occupyToken, String tagContent,String postmanId,String orderId);

    /**
     * 快递柜开门
     */
    void onStrandedOpenTheDoor(String storageType,StrandedOpenTheDoorRes bean);

    /**
     * 发送取件延长时间
     * @param siteId
     * @param occupyToken
     * @param tagContent
     * @param orderId
     */
    void sendStoreExpressRenew(String siteId,String occupyToken,String tagContent,String orderId);


    /**
     * 接收取件延长时间
     * @param bean
     */
    void onStoreExpressRenew(StoreExpressRenewBean bean);

    /**
     * Sends the open-cell request for a pickup code; the reply goes to onTakeExpressOpenCell.
     */
    void sendTakeExpressOpenCell(String siteId, String occupyToken, String tagContent);

    void onTakeExpressOpenCell(TakeExpressOpenCellBean bean);
}
