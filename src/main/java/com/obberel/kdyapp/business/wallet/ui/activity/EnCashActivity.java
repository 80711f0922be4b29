/*
 * Lets the user withdraw the whole uncashed balance to a linked receiving account. On start it
 * asks the presenter for the linked accounts, prefills the amount with the uncashed balance from
 * GlobalData, and evaluates the confirm button. Linking an account chains two activities for
 * result: mobile verification, then account binding, whose returned ids update mRelAccount.
 * Confirming shows a dialog and submits the balance through the presenter, and onApplyEncash then
 * moves on to the success screen.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.ui.activity.VerifyMobileActivity;
import com.obberel.kdyapp.business.wallet.http.bean.ApplyCashBean;
import com.obberel.kdyapp.business.wallet.http.entity.RelAccountEntity;
import com.obberel.kdyapp.business.wallet.presenter.EnCashPresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.EnCashPresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.view.EnCashView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EnCashActivity extends BackActivity implements EnCashView {

    @BindView(R.id.layout_goto) LinearLayout mLayoutGoto;
    @BindView(R.id.edit_text_account) TextView mEditAccount;
    @BindView(R.id.edit_text_account_earning) EditText mEditEnCash;
    @BindView(R.id.button_confirm_to_encash) Button mButtonConfirm;
    @BindView(R.id.button_change) Button mButtonChange;

    /**
     * The presenter calls back into this activity through the EnCashView methods
     * onGetRelAccountList and onApplyEncash.
     */
    protected EnCashPresenter mEnCashPresenter = new EnCashPresenterImpl(this);
    /**
     * The account the withdrawal goes to. It is replaced by the first listed account or updated
     * from the bind step's result, and its accRelId gates the confirm button.
     */
    protected RelAccountEntity mRelAccount = new RelAccountEntity();

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_encash);
    }

    @Override
    protected void onInitWork() {
        mEnCashPresenter.getRelAccountList();
        mEditEnCash.setText(GlobalData.getInstance().getAccountInfo().getUncashAmt());
        // Places the cursor after the prefilled amount.
        mEditEnCash.setSelection(mEditEnCash.length());
        //按钮判定
        checkConfirmButton();
    }

    @OnClick({R.id.layout_goto, R.id.button_change})
    public void onBindClick() {
        try {
            // If the balance is not numeric, the parse throws into the catch, which only prints
            // the trace, so no screen opens.
            float uncashAmt = Float.valueOf(GlobalData.getInstance().getAccountInfo().getUncashAmt());
            // A zero or negative balance shows a toast and never starts verification.
            if (uncashAmt <= 0) {
                ToastUtil.showToast("可提现金额为0，不能提现");
                return;
            }

            Intent intent = new Intent(this, VerifyMobileActivity.class);
            // Step one of binding is mobile verification, which uses
            // REQUEST_CODE_VERIFY_MOBILE_ACTIVITY. REQUEST_CODE_BIND_ACCOUNT_ACTIVITY below is the
            // bind step.
            startActivityForResult(intent, CommonDefine.REQUEST_CODE_VERIFY_MOBILE_ACTIVITY);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (CommonDefine.REQUEST_CODE_VERIFY_MOBILE_ACTIVITY == requestCode) {
            // RESULT_ACTIVITY_OK is the success code these screens return, not RESULT_OK.
            if (CommonDefine.RESULT_ACTIVITY_OK == resultCode) {
                // Verification succeeded, so the bind step starts and receives the current
                // account's relation id.
                Intent intent = new Intent(this, BindAccountActivity.class);
                intent.putExtra("relAccId", mRelAccount.getAccRelId());
                startActivityForResult(intent, CommonDefine.REQUEST_CODE_BIND_ACCOUNT_ACTIVITY);
            }
        }else if (CommonDefine.REQUEST_CODE_BIND_ACCOUNT_ACTIVITY == requestCode) {
            if (CommonDefine.RESULT_ACTIVITY_OK == resultCode) {
                String channelAcc = data.getStringExtra("accountId");
                String accRelId = data.getStringExtra("relAccId");
                String channelName = data.getStringExtra("accountName");
                // Both the account id and the relation id must come back non-empty; otherwise an
                // error is shown and mRelAccount stays as it was.
                if (StringUtils.isEmpty(channelAcc) || StringUtils.isEmpty(accRelId)) {
                    showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请返回后重试");
                    return;
                }

                mRelAccount.setChannelAcc(channelAcc);
                mRelAccount.setAccRelId(accRelId);
                // The displayed text is a fixed channel label followed by the returned account.
                mEditAccount.setText("支付宝" + channelAcc);
                //按钮判定
                checkConfirmButton();
            }
        }

        Log.d(getClass().getName(), "resultCode=>" + resultCode);
    }

    @OnTextChanged({R.id.edit_text_account, R.id.edit_text_account_earning})
    public void onAccountChanged() {
        checkConfirmButton();
    }

    @Override
    public void onGetRelAccountList(List<RelAccountEntity> listRelAccount) {
        // With no linked account, the link entry shows and the change button hides. Otherwise the
        // first entry becomes the target account and any further entries are not used.
        if (listRelAccount == null || listRelAccount.size() == 0) {
            mLayoutGoto.setVisibility(View.VISIBLE);
            mButtonChange.setVisibility(View.GONE);
        }else {
            mLayoutGoto.setVisibility(View.GONE);
            mButtonChange.setVisibility(View.VISIBLE);
            mRelAccount = listRelAccount.get(0);
            mEditAccount.setText(mRelAccount.getChannelName() + mRelAccount.getChannelAcc());
        }
    }

    protected void checkConfirmButton() {
        try {
            float encashAmt = Float.valueOf(mEditEnCash.getText().toString());
            float uncashAmt = Float.valueOf(GlobalData.getInstance().getAccountInfo().getUncashAmt());
            // Enabled only when the typed amount equals the full uncashed balance, is above zero,
            // and a relation id is set. Example: balance "50.00" and typed "50" both parse to
            // 50.0, so the button enables; typed "20" disables it. Any parse failure, including an
            // empty field, disables it.
            boolean bEnabled =  encashAmt == uncashAmt && encashAmt > 0 && !StringUtils.isEmpty(mRelAccount.getAccRelId());
            mButtonConfirm.setEnabled(bEnabled);
        }catch (Exception e) {
            mButtonConfirm.setEnabled(false);
        }
    }

    @OnClick(R.id.button_confirm_to_encash)
    public void onConfirmClick() {
        CommonDialog.confirm(getSupportFragmentManager(), "提醒", "是否确认提现？", "确认", "取消", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(int result) {
                // Only result 1 submits. The amount sent is the stored uncashed balance, not the
                // field's text, which checkConfirmButton has already required to be equal.
                if (1 == result) {
                    try {
                        float encashAmt = Float.valueOf(GlobalData.getInstance().getAccountInfo().getUncashAmt());
                        mEnCashPresenter.applyEncash(mRelAccount.getAccRelId(), encashAmt);
                    }catch (Exception e) {}
                }
            }
        });
    }

    @Override
    public void onApplyEncash(ApplyCashBean.ResultData resultData) {
        Intent intent = new Intent(this, EnCashOkActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing EnCashOkActivity in the task
        // if there is one. This screen then finishes, so going back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }
}
