/*
 * Declares the callbacks a presenter uses to drive the login-way screen: moving to the scan or
 * stranded-parcel screens, releasing occupied cabinets and cached state, starting or stopping the
 * MQTT connection, showing stranded-parcel tips, and reading or writing the page serial id.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;

public interface SelectLoginWayView extends BaseView {

    //结束Act
    void finishAct();

    //扫描快件
    void toScanExpressAct();

    //滞留快件
    void toStrandedExpressListAct(QryStrandedExpressListBean.ResultData strandedExpressBean);

    //清空开门记录 finish
    void releaseOccupyCabinetMsg(boolean all, boolean finish);

    //清除预占柜子
    void sendCheckSiteOccupy();

    //清空所有本地缓存 结束行
    void releaseAct();

    //关闭MQTT 长链接
    void stopMQTTService();

    //启动MQTT 长链接
    void startMQTTService();

    //滞留件显示
    void showTipText(int code, String tip);

    /**
     * 获取当页objectId
     */
    String getCurrentSerialId();

    /**
     * 设置当页currentSerialId
     * @param currentSerialId
     */
    void setCurrentSerialId(String currentSerialId);

}
