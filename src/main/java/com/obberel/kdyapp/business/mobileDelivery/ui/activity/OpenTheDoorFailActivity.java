/*
 * Screen shown when a locker door fails to open. It displays the site manager's phone number, lets
 * the user dial it after a confirmation dialog, and leaves by posting two back events before
 * finishing. The countdown is switched on in onInitWork, and setCountDown is called on every click
 * and every dialog answer.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.CountDownRefreshListener;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.CommonUtils;

public class OpenTheDoorFailActivity extends BaseSelectLoginWayActivity implements CountDownRefreshListener, DialogClickListener {

    @BindView(R.id.text_view_call_phone)
    TextView mTextViewCallPhone;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_open_the_door_fail);
    }

    @Override
    protected void onInitWork() {
        setTitle("柜门打开失败");

        // Hiding the navigator back button leaves only the screen's back button and the back key,
        // and both go through backAct.
        findViewById(R.id.button_navigator_back).setVisibility(View.INVISIBLE);

        mTextViewCallPhone.setText(GlobalData.getInstance().getSiteManagerTel());

        setStartCountDown(true);
        // The countdown is enabled and set to 100500 ms before super.onInitWork() runs.
        setMillisInFuture(100500L);

        super.onInitWork();
    }

    @OnClick({R.id.button_back, R.id.text_view_call_phone})
    public void onViewClicked(View view) {
        // setCountDown runs before the anti-shake check, so it is called even for clicks that
        // AntiShake then ignores.
        setCountDown();

        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.button_back:
                backAct();
                break;

            case R.id.text_view_call_phone:
                // Type 1 ties this dialog to the matching case in onConfirmClicked.
                showDialogCancel(this, 1, "提示", "您确认要拨打该电话吗？", "确认", "取消");
                break;
        }
    }

    @Override
    public void onConfirmClicked(int type) {

        setCountDown();

        switch (type) {
            case 1:
                CommonUtils.callPhone(self, GlobalData.getInstance().getSiteManagerTel());
                break;
        }
    }

    @Override
    public void onConCancelClicked(int type) {

        setCountDown();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            backAct();

            // Returning false without calling super keeps the default back handling from running
            // after backAct.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * BACK_STRANDED_ACT and BACK_SCAN_EXPRESS_ACT are posted before finish(), on both the back
     * button and the back key.
     */
    private void backAct() {
        EventBusUtils.post(new EventMessage(EventCode.BACK_STRANDED_ACT));
        EventBusUtils.post(new EventMessage(EventCode.BACK_SCAN_EXPRESS_ACT));
        finish();
    }

    @Override
    protected CountDownRefreshListener mCountDownRefreshListener() {
        return this;
    }

    /**
     * Both countdown callbacks are left empty, so this screen takes no action on tick or finish.
     */
    @Override
    public void onCountDownFinish() {

    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {

    }
}
