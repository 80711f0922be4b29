/*
 * Runs the recharge screen. Six preset amount buttons and a free-text amount field are kept in
 * step: picking a preset copies its content description into the field, and editing the field
 * unchecks every preset whose description differs. The balance shown comes from the AccountInfo
 * cached in GlobalData. Payment results arrive three ways: CMB API results through onNewIntent and
 * onActivityResult into mCmbEventHandler, an H5 result code in onActivityResult, and messages on
 * mAlipayHandler. Success opens RechargeOkActivity and finishes this screen; failure or cancel
 * goes to showError.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cmbapi.CMBEventHandler;
import cmbapi.CMBResponse;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.wallet.http.entity.PayChannelEntity;
import com.obberel.kdyapp.business.wallet.presenter.RechargePresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.RechargePresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.view.RechargeView;
import com.obberel.kdyapp.business.wallet.ui.widget.ChannelWidget;
import com.obberel.kdyapp.cmbapi.CMBPayApi;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.PayUtils;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RechargeActivity extends BackActivity implements RechargeView
{
    @BindView(R.id.button_recharge_20) RadioButton mRecharge20;
    @BindView(R.id.button_recharge_50) RadioButton mRecharge50;
    @BindView(R.id.button_recharge_100) RadioButton mRecharge100;
    @BindView(R.id.button_recharge_200) RadioButton mRecharge200;
    @BindView(R.id.button_recharge_300) RadioButton mRecharge300;
    @BindView(R.id.button_recharge_500) RadioButton mRecharge500;
    @BindView(R.id.edit_text_recharge) EditText mEditRecharge;
    @BindView(R.id.layout_channel_items) LinearLayout mLayoutChannelItems;
    @BindView(R.id.text_view_balance) TextView mTextBalance;

    private PayChannelEntity mLastSelectChannel = null;

    /**
     * Built in onInitWork. The click and text handlers loop over it, so it is null before that
     * point.
     */
    List<RadioButton> mRechargeButtons;
    private RechargePresenter mRechargePresenter = new RechargePresenterImpl(this);

    @Override public void onGetRechargeAmountList(List<String> amountList)
    {
    }

    @Override protected void initView()
    {
        transparencyBar();
        setContentView(R.layout.activity_recharge);
    }

    /**
     * Initialised with the event handler in onInitWork and released in onDestroy.
     */
    private CMBPayApi mCmbPayApi = new CMBPayApi();

    @Override protected void onInitWork()
    {
        // Must come before any handleIntent call in onNewIntent or onActivityResult.
        mCmbPayApi.initCMBApi(this, mCmbEventHandler);

        mRechargeButtons = new ArrayList<RadioButton>();
        // Missing buttons are skipped; the list keeps the order 20 to 500.
        if(null != mRecharge20) mRechargeButtons.add(mRecharge20);
        if(null != mRecharge50) mRechargeButtons.add(mRecharge50);
        if(null != mRecharge100) mRechargeButtons.add(mRecharge100);
        if(null != mRecharge200) mRechargeButtons.add(mRecharge200);
        if(null != mRecharge300) mRechargeButtons.add(mRecharge300);
        if(null != mRecharge500) mRechargeButtons.add(mRecharge500);
        // StringUtils.isEmpty is true for both null and "", so an empty cached amount shows
        // "￥0.00".
        String balance = "0.00";
        if(GlobalData.getInstance().getAccountInfo() != null && !StringUtils.isEmpty(GlobalData.getInstance().getAccountInfo().getAmount())) {
            balance = GlobalData.getInstance().getAccountInfo().getAmount();
        }
        mTextBalance.setText("￥" + balance);
    }

    @OnClick({R.id.button_recharge_20, R.id.button_recharge_50, R.id.button_recharge_100,
            R.id.button_recharge_200,R.id.button_recharge_300,R.id.button_recharge_500})
    public void onRechargeClick(View view)
    {
        for(RadioButton button : mRechargeButtons)
        {
            // Only the clicked button stays checked, so the six buttons behave as a single choice.
            button.setChecked(view == button);
        }
        if(null != mEditRecharge)
        {
            // The preset amount is carried in the button's content description. This setText fires
            // onRechargeTextChanged, which leaves the clicked button checked because its
            // description equals the new text.
            mEditRecharge.setText(view.getContentDescription());
            // Places the cursor after the inserted amount.
            mEditRecharge.setSelection(mEditRecharge.length());
        }
    }

    @OnTextChanged(R.id.edit_text_recharge) public void onRechargeTextChanged()
    {
        String amount = mEditRecharge.getText().toString();
        for(RadioButton button : mRechargeButtons)
        {
            // Typing only unchecks buttons and never checks one. For example, typing "100"
            // unchecks every button whose description is not "100" but does not check the 100
            // button.
            if(!button.getContentDescription().toString().equals(amount))
                button.setChecked(false);
        }
    }

    @OnClick(R.id.text_view_click) public void onAgreementClick()
    {
        // The agreement screen reads its title and page address from these two extras.
        Intent intent = new Intent(this, CommonAgreementActivity.class);
        intent.putExtra("title", "示例快递员充值协议");
        intent.putExtra("url", "https://docs.example/statics/kdyapp/recharge.html");
        startActivity(intent);
    }

    @Override public void showError(int code, String message)
    {
        // Failure and cancel results from both payment handlers end here. The code is not used;
        // only the message is shown.
        mLastSelectChannel = null;
        ToastUtil.showToast(message);
    }

    @Override protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        // Hands the new intent to the CMB API, which reports its result through mCmbEventHandler.
        mCmbPayApi.handleIntent(intent, mCmbEventHandler);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code CMB_H5_ACTIVITY_RESULT_CODE goes straight to the success screen. Every other
        // result goes to the CMB API, and data may be null.
        if(resultCode == PayUtils.CMB_H5_ACTIVITY_RESULT_CODE)
        {
            startActivity(new Intent(this, RechargeOkActivity.class));
            // Finishing removes the recharge screen, so Back from the success screen does not
            // return to it.
            finish();
        }
        else
        {
            mCmbPayApi.handleIntent(data, mCmbEventHandler);
        }
    }

    @Override protected void onDestroy()
    {
        if(null != mCmbPayApi)
        {
            mCmbPayApi.destroy();
        }
        super.onDestroy();
    }

    /**
     * Same effect as showError but takes no code.
     */
    protected void cancelPayTip(String info)
    {
        mLastSelectChannel = null;
        ToastUtil.showToast(info);
    }

    protected View.OnClickListener mChannelItemClick = new View.OnClickListener()
    {
        @Override public void onClick(View view)
        {
            // 暂时不处理
            ChannelWidget widget = (ChannelWidget)view;
        }
    };

    /**
     * Created when the activity is constructed on the main thread, so this handler's messages are
     * handled on the UI thread.
     */
    protected Handler mAlipayHandler = new Handler()
    {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg)
        {
            // Only messages with what == SDK_ALIPAY_FLAG are handled. obj must be a
            // Map<String, String> or the cast throws.
            if(PayUtils.SDK_ALIPAY_FLAG == msg.what)
            {
                Map<String, String> rawResult = (Map<String, String>)msg.obj;
                // A result with no status key is reported as completed with an unknown state
                // rather than as a failure.
                if(!rawResult.containsKey("resultStatus"))
                { // 没有支付状态时提示异常
                    showError(msg.what, "支付已完成，状态未知");
                    return;
                }
                String resultStatus = rawResult.get("resultStatus");
                // Only these listed statuses produce feedback; any other status returns silently.
                if(resultStatus.equals("9000"))
                {
                    Intent intent = new Intent(RechargeActivity.this, RechargeOkActivity.class);
                    // FLAG_ACTIVITY_NO_HISTORY keeps the success screen out of the back stack once
                    // the user leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                    finish();
                }
                else if(resultStatus.equals("4000") || resultStatus.equals("6002"))
                {
                    showError(msg.what, "支付失败，返回充值页面");
                }
                else if(resultStatus.equals("6001"))
                {
                    showError(msg.what, "取消支付");
                }
            }
        }
    };

    protected CMBEventHandler mCmbEventHandler = new CMBEventHandler()
    {
        @Override public void onResp(CMBResponse resp)
        {
            // respCode CMB_PAY_SUCCESS opens the success screen and CMB_USER_CANCEL shows a cancel
            // message. Other codes are ignored.
            if(resp.respCode == CommonDefine.CMB_PAY_SUCCESS)
            {
                Intent intent = new Intent(RechargeActivity.this, RechargeOkActivity.class);
                // Matches the Alipay success path. The H5 path in onActivityResult starts the same
                // screen without this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                finish();
            }
            else if(resp.respCode == CommonDefine.CMB_USER_CANCEL)
            {
                showError(resp.respCode, "取消支付");
            }
        }
    };
}
