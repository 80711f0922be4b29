package com.obberel.kdyapp.business.mobileDelivery.ui.view;

import com.obberel.kdyapp.base.BaseView;

/**
 * desc   : 开门成功视图 接口
 */
public interface OpenTheDoorSucceedView extends BaseView {
 
    //返回开门成功页面之前的页面
    void backScanExpressAct();

    //返回滞留页面
    void backStrandedExpressAct();

    //初始化Web
    void initWebView(String cabinetNum, String cabinetName, String groupNumType, String groupLocation);

    //操作步骤选择
    void setOperatingSteps(int operatingSteps);

    //操作步骤选择 获取
    int getOperatingSteps();

    //设置操作选择步骤Layout
    void setLoadingLayout(int status, String msgStr);

    /**
     * Takes the confirm/cancel status as a String, not a boolean or int, so implementations
     * compare the text value.
     */
    void setConfirmCancelStatus(String status);

    //取消存入 成功
    void cancelSucceed();

    //设置已完成底部取消按钮 隐藏或显示
    void showCompletedCancelButton();

    //取消存入 失败提示
    void showCancelFail();

    /**
     * Called when the countdown ends. The close-door request and its failure prompt are the
     * separate calls below.
     */
    void countDownFinish();

    //发送确认关闭柜门请求
    void sendConfirm();

    //关闭柜门失败提示
    void showCloseTheDoorFail();

    /**
     * 设置当页serialId
     * @param serialId
     */
    void setCurrentSerialId(String serialId);

    /**
     * 扫码请求失败
     * @param msg
     */
    void scanExpressResponseFail(String msg);
}
