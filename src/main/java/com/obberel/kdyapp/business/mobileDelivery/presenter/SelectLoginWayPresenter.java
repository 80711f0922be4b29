/*
 * Declares the presenter contract for logging a courier in to a cabinet site. It covers scan-code
 * login in two variants, checking whether the site can be occupied, occupying the cabinet, and
 * querying the courier's phone list and stranded parcels. Each send method has an on method that
 * takes the reply bean.
 */
package com.obberel.kdyapp.business.mobileDelivery.presenter;

import com.obberel.kdyapp.business.main.http.bean.ScanCodeLoginBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.CheckSiteOccupyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.OccupyCabinetRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryPrivacyTelBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * onOccupyCabinet differs from the other reply methods by also taking postmanId, siteId and the
 * serial id of the pending request. The caller has to keep those from the send side and pass them
 * in with the reply.
 */
public interface SelectLoginWayPresenter extends  BaseResponse {

    /**
     * 扫码登陆
     */
    void scanCodeLogin(String siteId,String timestamp,String postmanId);

    /**
     * 扫码登陆-小白盒
     */
    void scanCodeLoginXBX(String siteId,String timestamp,String postmanId);

    /**
     * 扫码登陆响应
     */
    void onScanCodeLogin(ScanCodeLoginBean bean);

    /**
     * 发送验证是否可以登陆
     */
    void sendCheckSiteOccupy(String siteId,String timestamp,String postmanId, String versionCode);

    /**
     * 验证是否可以登陆响应
     * @param bean
     */
    void onCheckSiteOccupy(CheckSiteOccupyBean bean);

    /**
     * 占用快递柜
     * @param occupyToken
     */
    void sendOccupyCabinet(String siteId,String occupyToken);

    /**
     * 占用快递柜响应
     * @param bean
     */
    void onOccupyCabinet(String postmanId,String siteId,String serialId,OccupyCabinetRes bean);

    /**
     * 发送查询滞留件
     * @param postmanId
     * @param siteId
     */
    void sendQryStrandedExpressList(String postmanId,String siteId);

    /**
     * 发送查询快递员电话号码
     * @param postmanTel
     */
    void sendQryPrivacyTel(String postmanTel);

    /**
     * 发送查询电话列表响应
     * @param bean
     */
    void onQryPrivacyTel(QryPrivacyTelBean bean);

    /**
     * 发送查询滞留件响应
     * @param bean
     */
    void onQryStrandedExpressList(QryStrandedExpressListBean bean);

}
