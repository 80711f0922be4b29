/*
 * Shows the result of a payment that returns to the app through a URI. getTLPayResult reads the
 * intent's data URI on first creation, and again when onNewIntent delivers a new one. It sets the
 * result text and icon and posts a finish event for the cashier screen. Leaving by the back key or
 * the main button goes through backAct, which opens the stored return screen, or MainActivity when
 * none is stored, and closes this one.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.RechargeOkActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.utility.ToastUtil;

/**
 * 描述：支付完成
 **/

public class PayOkActivity extends BaseActivity {

    @BindView(R.id.text_recharge_result)
    TextView mTextRechargeResult;
    @BindView(R.id.image_recharge_result)
    ImageView mImageRechargeResult;

    protected String mTerminalOrderId = null;
    protected String mSiteName = null;
    protected String mSiteAddress = null;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_pay_ok);
    }

    @Override
    protected void onInitWork() {
        Intent intent = getIntent();
        if (intent != null) {
            mTerminalOrderId = intent.getStringExtra("terminalOrderId");
            mSiteName = intent.getStringExtra("siteName");
            mSiteAddress = intent.getStringExtra("siteAddress");

            // Handles the first launch; onNewIntent covers later deliveries to an existing
            // instance.
            getTLPayResult(intent);
        }
        // TL_ALIPAY_FY_WECHAT_PAY_TRADE_NO_NULL is posted on every creation, whether or not an
        // intent or result is present.
        EventBusUtils.post(new EventMessage<>(EventCode.TL_ALIPAY_FY_WECHAT_PAY_TRADE_NO_NULL));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // getIntent keeps returning the original intent unless setIntent is called, so the new
        // intent is passed in directly.
        getTLPayResult(intent);
    }

    // 通联支付结果
    private void getTLPayResult(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            // Only the scheme and host are compared. A URI with scheme allinpayrentreservesdk,
            // host sdk and query code=success yields the matching string; the path and query are
            // ignored at this step.
            String resultStr = uri.getScheme() + "://" + uri.getHost() + "/";
            if (resultStr.equals("allinpayrentreservesdk://sdk/")) {
                // CASHIER_ACT_FINISH is posted for every result from this URI, whether it succeeded
                // or failed.
                EventBusUtils.post(new EventMessage<>(EventCode.CASHIER_ACT_FINISH));
                // Any code other than exactly "success", including a missing one, counts as
                // failure and shows the errmsg parameter as a toast.
                if ("success".equals(uri.getQueryParameter("code"))) {
                    mTextRechargeResult.setText("支付完成");
                    mImageRechargeResult.setImageResource(R.mipmap.icon_info);
                } else {
                    ToastUtil.showToast(uri.getQueryParameter("errmsg"));
                    mTextRechargeResult.setText("支付失败");
                    mImageRechargeResult.setImageResource(R.mipmap.icon_error);
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAct();
            // Returns false without calling super, so the default back handling does not run here;
            // backAct has already finished the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.button_back_main)
    public void onGotoMainClick() {
        backAct();
    }

    private void backAct() {
        try {

            // The stored class decides where to return, and null falls back to MainActivity.
            Class<?> cls = GlobalData.getInstance().getBackActivityClass();
            if (cls == null) {
                cls = MainActivity.class;
            }

            // When the target is RechargeOkActivity no screen is started. The early return still
            // passes through finally, so this activity finishes either way.
            if (cls != RechargeOkActivity.class) {
                Intent intent = new Intent(this, cls);
                // CLEAR_TOP removes the activities above an existing instance of the target, so
                // returning does not stack on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // 返回充值结果页时保留已记录的返回页
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return and a caught exception.
            finish();
        }
        // Reached after a normal start or a caught exception but not after the early return, so
        // the stored class is cleared only on those two paths.
        GlobalData.getInstance().setBackActivityClass(null);
    }
}
