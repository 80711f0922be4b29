package com.obberel.kdyapp.base.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.common.listener.DialogClickListener;

/**
 * Screen actions the login-way presenter can drive: dialogs, countdown, recharge and exit.
 */
public interface BaseSelectLoginWayView extends BaseView {

    void showDialogConfirm(DialogClickListener listener,
                           String leftBtnTip,
                           String rightBtnTip,
                           String msg);

    /**
     * ActName is an int here, unlike the String ActName passed to sendHeartbeat.
     */
    void showDialogCancel(DialogClickListener listener,
                          int ActName,
                          String leftBtnTip,
                          String rightBtnTip,
                          String msg,
                          String selectItem);

    void dismissRechargeDialog();

    void dismissDialogConfirm();

    void dismissDialogCancel();

    void stopCountDownTimer();

    void setCountDown();

    void recharge();

    void setStartCountDown(boolean startCountDown);
    void setTitle(String title);
    void exitMainAct(boolean isFinish);
    void setIsOpenTheDoorSucceed(boolean isOpenTheDoorSucceed);
    /**
     * Countdown length is given in milliseconds as a long.
     */
    void setMillisInFuture(long millisInFuture);
    void saveCourierLoginFailure(int code,String msg);
}
