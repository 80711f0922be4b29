/*
 * Base activity for the login-way selection screens. It runs an idle countdown that leaves the
 * screen when time runs out and sends an MQTT heartbeat through its presenter every ten seconds
 * while a cabinet is occupied. It leaves by posting EXIT_SELECT_LOGIN_WAY_ACT on the event bus and
 * finishing. Releasing a touch restarts the countdown unless the door has already opened. onStop
 * and onStart track whether the screen is in the foreground, so a countdown that ran out in the
 * background is reported with a dialog on return. It also owns the confirm, cancel and recharge
 * dialogs, closes any open one before showing a new one, and closes all of them in onDestroy.
 */
package com.obberel.kdyapp.base;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.presenter.impl.BaseSelectLoginWayPresenterImpl;
import com.obberel.kdyapp.base.view.BaseSelectLoginWayView;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.CountDownRefreshListener;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.RechargeDialogListener;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargeDialog;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.dialog.DialogUtil;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.network.http.service.MqttManager;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

public abstract class BaseSelectLoginWayActivity extends BaseActivity implements BaseSelectLoginWayView {

    @BindView(R.id.text_view_count_down)
    public TextView mCountDownTex; // 倒计时
    protected BaseSelectLoginWayPresenterImpl mBaseSelectLoginWayPresenter; // 基础选择登陆方式p层
    private CountDownTimer mCountDownTimer; // 倒计时
    private long mMillisInFuture = 0; // 0 表示使用默认60秒倒计时
    /**
     * Starts true. It is cleared in onStop and set again only at the end of onStart, so onStart
     * can still read the background state.
     */
    private boolean isActOnForeground = true;
    /**
     * Set when a countdown runs out. Together with isActOnForeground it decides whether onStart
     * shows the timeout dialog.
     */
    public boolean isCountDownTimerOver = false;
    private boolean mIsStartCountDown; // 是否开始倒计时 倒计时结束自动退出登陆页面
    private boolean mIsOpenTheDoorSucceed; // 是否开门成功 true 开门成功 false 开门失败
    private RechargeDialog mRechargeDialog; // 充值dialog
    private DialogUtil mDialogConfirm; // 确认dialog
    private DialogUtil mDialogCancel; // 取消dialog

    /**
     * The presenter is created here with this activity as its view, so it exists before any
     * lifecycle callback runs.
     */
    public BaseSelectLoginWayActivity() {
        mIsOpenTheDoorSucceed = false;
        mBaseSelectLoginWayPresenter = new BaseSelectLoginWayPresenterImpl(this);
    }

    protected String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void setStartCountDown(boolean startCountDown) {
        mIsStartCountDown = startCountDown;
    }

    @Override
    public void setIsOpenTheDoorSucceed(boolean isOpenTheDoorSucceed) {
        mIsOpenTheDoorSucceed = isOpenTheDoorSucceed;
    }

    @Override
    public void setTitle(String title) {
        // Sets the title only when the current layout contains text_view_title; on any other
        // layout the call does nothing.
        if (findViewById(R.id.text_view_title) != null) {
            ((TextView) findViewById(R.id.text_view_title)).setText(title);
        }
    }

    @Override
    public void setMillisInFuture(long millisInFuture) {
        mMillisInFuture = millisInFuture;
    }

    @Override
    protected void onInitWork() {
        super.onInitWork();
        setCountDown(); // 设置启动倒计时
    }

    /**
     * mMillisInFuture：倒计时的总数值，单位为毫秒，为0时使用默认值；<br>
     * 倒计时的间隔为1000毫秒；<br>
     * onTick(long millisUntilFinished)：倒计时经过每一个间隔时所要执行的方法,参数millisUntilFinished代表倒计时剩余总时长;<br>
     * onFinish():倒计时结束要执行的方法.<br>
     */
    @Override
    public void setCountDown() {
        // Nothing happens unless setStartCountDown(true) was called earlier. The old timer is
        // cancelled first so only one timer runs, and each call starts the full duration again.
        if (mIsStartCountDown) {
            stopCountDownTimer();
            // Returns without creating a timer when self is null. The callbacks below repeat this
            // check because they fire later.
            if (null == self) {
                return;
            }
            // A zero value selects 60500 ms. CountDownTimer calls onTick once right after start,
            // so 60499 floored by /1000 still shows 60S there; 60000 would already show 59S.
            mCountDownTimer = new CountDownTimer(mMillisInFuture == 0 ? 60500L : mMillisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (null == self) {
                        return;
                    }
                    // Whole seconds remaining, rounded down, so 45800 ms gives 45.
                    long remainTime = millisUntilFinished / 1000;
                    mCountDownRefreshListener().onCountDownTick(millisUntilFinished);
                    mCountDownTex.setText(remainTime + "S");

                    // 每10秒发送心跳
                    if (remainTime % 10 == 0
                            && MqttManager.getInstance().isConnected()
                            && GlobalData.getInstance().isOccupyCabinetSuccess()) {
                        mBaseSelectLoginWayPresenter.sendHeartbeat(
                                GlobalData.getInstance().getSiteId(),
                                GlobalData.getInstance().getOccupyToken(),
                                "" + (System.currentTimeMillis() - GlobalData.getInstance().getTimestampDifference()),
                                remainTime + "",
                                getClassName());
                    }
                }

                @Override
                public void onFinish() {
                    if (null == self) {
                        return;
                    }
                    mCountDownRefreshListener().onCountDownFinish();
                    // Set before the foreground check, so a countdown that ran out in the
                    // background is remembered for onStart.
                    isCountDownTimerOver = true;
                    if (isActOnForeground && !mIsOpenTheDoorSucceed) { // 倒计时结束 退出主界面
                        exitMainAct(true);
                    }
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * 倒计时刷新 监听
     */
    protected abstract CountDownRefreshListener mCountDownRefreshListener();

    @Override
    public void stopCountDownTimer() {
        // Uses the same mIsStartCountDown guard as setCountDown.
        if (mIsStartCountDown && mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void exitMainAct(boolean showToast) {
        if (showToast) {
            ToastUtil.showToast("\u624b\u673a\u6d3e\u4ef6\u9000\u51fa\u6210\u529f");
        }
        // The exit event is posted even when self is null; only finish() is skipped in that case.
        EventBusUtils.post(new EventMessage<Integer>(EventCode.EXIT_SELECT_LOGIN_WAY_ACT));
        if (null == self) {
            return;
        }
        finish();
    }

    @Override
    public void showDialogConfirm(DialogClickListener dialogClickListener, String title, String msg, String btnText) {
        // Any confirm dialog still open is closed first, so at most one is shown at a time;
        // showDialogCancel and recharge do the same for their own dialogs.
        dismissDialogConfirm();
        mDialogConfirm = new DialogUtil(dialogClickListener, title, msg, btnText);
        mDialogConfirm.showDialogConfirm(self);
    }

    @Override
    public void showDialogCancel(DialogClickListener dialogClickListener, int type, String title, String msg, String confirmBtnStr, String cancelBtnStr) {
        dismissDialogCancel();
        mDialogCancel = new DialogUtil(dialogClickListener, type, title, msg, confirmBtnStr, cancelBtnStr);
        mDialogCancel.showDialog(self);
    }

    @Override
    public void dismissDialogConfirm() {
        if (null != mDialogConfirm) {
            mDialogConfirm.dismissDialog();
        }
    }

    @Override
    public void dismissDialogCancel() {
        if (null != mDialogCancel) {
            mDialogCancel.dismissDialog();
        }
    }

    @Override
    public void recharge() {
        AccountInfo accountInfo = GlobalData.getInstance().getAccountInfo();
        // Recharge is offered only for account state "1". Missing account info or any other state
        // shows a notice dialog instead.
        if (null != accountInfo && accountInfo.getAccountStateId().equals("1")) {
            dismissRechargeDialog();
            // 判断用户的区域
            if (!checkUserDistrict()) {
                return;
            }
            // 余额不足，请选择充值金额
            mRechargeDialog = new RechargeDialog("\u4f59\u989d\u4e0d\u8db3\uff0c\u8bf7\u9009\u62e9\u5145\u503c\u91d1\u989d", true, new RechargeDialogListener() {
                @Override
                public void onConfirm() {
                    stopCountDownTimer();
                }
            });
            // The user's login name is used as the dialog's fragment tag.
            mRechargeDialog.show(getSupportFragmentManager(), GlobalData.getInstance().getUserInfo().getLoginName());
        } else {
            CommonDialog.notice(getSupportFragmentManager(), "\u6e29\u99a8\u63d0\u793a", "\u5f53\u524d\u5e10\u53f7\u72b6\u6001\u4e0d\u53ef\u5145\u503c", "\u786e\u8ba4");
        }

    }

    @Override
    public void dismissRechargeDialog() {
        if (null != mRechargeDialog) {
            mRechargeDialog.close();
        }
    }

    @OnClick({R.id.text_view_exit})
    public void onBaseSelectLoginWayViewClicked(View view) {
        // Clicks for which AntiShake.check returns true are ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.text_view_exit: // 退出
                exitMainAct(true);
                break;
        }
    }

    /**
     * 触屏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 是否点击屏幕
        if (!mIsOpenTheDoorSucceed && event.getAction() == MotionEvent.ACTION_UP) {
            // 设置倒计时
            setCountDown();
        }
        // Every ACTION_UP restarts the countdown above until the door has opened.
        // Activity.onTouchEvent only receives touches that no view consumed.
        return super.onTouchEvent(event);
    }

    /**
     * 重写onStart()方法
     */
    @Override
    protected void onStart() {
        super.onStart();
        // This check runs before isActOnForeground is set back to true, so it still sees the state
        // onStop left. In that state onFinish did not exit, so the user is told here and exits on
        // confirm, without the toast.
        if (!isActOnForeground && isCountDownTimerOver) {
            showDialogConfirm(new DialogClickListener() {
                @Override
                public void onConfirmClicked(int tag) {
                    exitMainAct(false);
                }

                @Override
                public void onConCancelClicked(int tag) {

                }
            }, "\u63d0\u793a", "\u60a8\u957f\u65f6\u95f4\u672a\u64cd\u4f5c\uff0c\u8bf7\u91cd\u65b0\u626b\u7801\u767b\u5f55", "\u77e5\u9053\u4e86");
        }
        isActOnForeground = true;
    }

    /**
     * 重写onStop()方法
     */
    @Override
    protected void onStop() {
        super.onStop();
        isActOnForeground = false;
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Both showError overloads run the base handling first and then the login-failure check;
        // the tagged overload passes its tag only to the base.
        super.showError(errorCode, msg);
        saveCourierLoginFailure(errorCode, msg);
    }

    @Override
    public void showError(int requestTag, int errorCode, String msg) {
        super.showError(requestTag, errorCode, msg);
        saveCourierLoginFailure(errorCode, msg);
    }

    /**
     * 错误码为RESPONSE_SAVE_COURIER_LOGIN_FAILURE时弹框提示，确认后退出
     */
    @Override
    public void saveCourierLoginFailure(int errorCode, String errorMsg) {
        if (ResponseDefine.RESPONSE_SAVE_COURIER_LOGIN_FAILURE == errorCode) {
            showDialogConfirm(new DialogClickListener() {
                @Override
                public void onConfirmClicked(int tag) {
                    exitMainAct(false);
                }

                @Override
                public void onConCancelClicked(int tag) {

                }
            }, "\u63d0\u793a", errorMsg, "\u77e5\u9053\u4e86");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops any further tick or finish callback from reaching the
        // destroyed screen; the three dialogs are then closed.
        super.onDestroy();
        stopCountDownTimer();
        dismissDialogConfirm();
        dismissDialogCancel();

        dismissRechargeDialog();
    }
}
