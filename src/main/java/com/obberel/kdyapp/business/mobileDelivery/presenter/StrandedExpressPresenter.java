/*
 * Declares the presenter contract for a list of stranded parcels. It covers finding a parcel's
 * index by express id, moving to the OCR boxing screen, opening a cell door, renewing storage time
 * and opening a cell to take a parcel. Each request has a reply method.
 */
package com.obberel.kdyapp.business.mobileDelivery.presenter;

import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.TakeExpressOpenCellBean;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.List;

public interface StrandedExpressPresenter extends BaseResponse {

    /**
     * 获取当前取件码在数据中的位置
     * @param listData
     * @param expressId
     * @return
     */
    int getListDataPosition(List<QryStrandedExpressListBean.ResultList> listData, String expressId);

    /**
     * 跳转OCR拍照登箱页面
     * @param data
     */
    void checkToOCRVanningAct(List<QryStrandedExpressListBean.ResultList> data);

    /**
     *
     * @param siteId
     * @param occupyToken
     * @param takeExpressToken
     * @param expressId
     */
    void sendStrandedOpenTheDoor(boolean twoRequest,String siteId,String occupyToken, String takeExpressToken,String cellGroup,String expressId);

    /**
     * 快递柜开门
     */
    void onStrandedOpenTheDoor(String currentSerialId,StrandedOpenTheDoorRes bean);

    /**
     * 发送取件延长时间
     * @param serialNo
     * @param siteId
     * @param expressId
     * @param postmanTel
     */
    void sendStoreExpressRenew(String serialNo,String siteId,String expressId,String postmanTel);


    /**
     * 接收取件延长时间
     * @param bean
     */
    void onStoreExpressRenew(StoreExpressRenewBean bean);

    /**
     * Its reply goes to onTakeExpressOpenCell. Unlike sendStrandedOpenTheDoor, it takes a
     * postmanId and no occupy or take-express token.
     */
    void sendTakeExpressOpenCell(String siteId, String expressId, String postmanId);

    /**
     * Receives the reply bean for sendTakeExpressOpenCell.
     */
    void onTakeExpressOpenCell(TakeExpressOpenCellBean bean);
}
