/*
 * View contract for login-way screens. It extends BaseView with confirm and cancel dialogs, a
 * countdown that can be set, started, stopped and given a duration, a recharge action, a title,
 * and a way to leave the main activity.
 */
package com.obberel.kdyapp.base.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.common.listener.DialogClickListener;

public interface BaseSelectLoginWayView extends BaseView {

    void showDialogConfirm(DialogClickListener dialogClickListener,
                           String title,
                           String msg,
                           String btnText);

    /**
     * Unlike showDialogConfirm, this dialog also takes an int type and two button labels, confirm
     * first and then cancel.
     */
    void showDialogCancel(DialogClickListener dialogClickListener,
                          int type,
                          String title,
                          String msg,
                          String confirmBtnStr,
                          String cancelBtnStr);

    void dismissRechargeDialog();

    void dismissDialogConfirm();

    void dismissDialogCancel();

    void stopCountDownTimer();

    void setCountDown();

    void recharge();

    void setStartCountDown(boolean startCountDown);
    void setTitle(String title);
    void exitMainAct(boolean showToast);
    void setIsOpenTheDoorSucceed(boolean isOpenTheDoorSucceed);
    void setMillisInFuture(long millisInFuture);
    /**
     * Receives a numeric code and a message describing a courier login failure.
     */
    void saveCourierLoginFailure(int code,String msg);
}
