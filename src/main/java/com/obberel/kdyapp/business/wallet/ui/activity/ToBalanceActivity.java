/*
 * Screen for moving the account's whole uncashed amount into the balance. onInitWork fills the
 * edit text from the account info in GlobalData. Each text change rechecks the confirm button,
 * which is enabled only when the typed number equals that amount and is above zero. Confirming
 * opens a dialog, then passes the amount read from GlobalData (not from the typed text) to the
 * presenter. The presenter's onTransferOk callback zeroes the stored amount and returns to
 * MyWalletActivity.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.wallet.presenter.ToBalancePresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.ToBalancePresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.view.ToBalanceView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;

public class ToBalanceActivity extends BackActivity implements ToBalanceView {
    @BindView(R.id.edit_text_account_earning)
    EditText mAccountEarning;
    @BindView(R.id.button_confirm_to_balance)
    Button mConfirmButton;

    /**
     * Built in the constructor with this activity as its ToBalanceView.
     */
    private ToBalancePresenter mToBalancePresenter;

    public ToBalanceActivity(){
        this.mToBalancePresenter = new ToBalancePresenterImpl(this);
    }

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_to_balance);
    }

    @Override
    protected void onInitWork() {
        // If account info is missing or the amount can't be set, the exception is swallowed and
        // the field stays as the layout left it. The button check still runs afterwards.
        try {
            mAccountEarning.setText(GlobalData.getInstance().getAccountInfo().getUncashAmt());
            // Puts the cursor after the prefilled amount.
            mAccountEarning.setSelection(mAccountEarning.length());
        } catch (Exception ex) {
        }
        checkConfirmButton();
    }

    protected void checkConfirmButton() {
        try {
            // Empty or non-numeric text throws and turns the button off. "100.00" and "100" both
            // parse to 100.0 and match.
            float settleChange = Float.valueOf(mAccountEarning.getText().toString());
            float uncashedAmount = Float.valueOf(GlobalData.getInstance().getAccountInfo().getUncashAmt());

            // Typing "50" against an uncashed "100.00" disables the button. "0" against "0.00"
            // matches but fails the greater-than-zero test.
            mConfirmButton.setEnabled(settleChange == uncashedAmount && settleChange>0);
        } catch (Exception ex) {
            mConfirmButton.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.edit_text_account_earning)
    public void onAmountChanged() {
        checkConfirmButton();
    }

    @OnClick(R.id.button_confirm_to_balance)
    public void onConfirmClick() {
        CommonDialog.confirm(getSupportFragmentManager(), "提醒", "是否确认转入余额？", "确认", "取消", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(int dialogResult) {
                // Only a result of 1 starts the transfer; any other value does nothing.
                if (1 == dialogResult) {
                    try {
                        // The amount is read again from GlobalData. A missing or unparsable value
                        // silently skips the transfer.
                        float settleChange = Float.valueOf(GlobalData.getInstance().getAccountInfo().getUncashAmt());
                        mToBalancePresenter.internalTransfer(settleChange);
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    @Override
    public void onTransferOk() {
        showError(9966,"操作成功");
        // Without account info the method stops after the message: it neither navigates nor
        // finishes.
        if(GlobalData.getInstance().getAccountInfo()==null){
            return;
        }
        // The stored amount becomes "0.00", so later reads of the account info see nothing left to
        // transfer.
        GlobalData.getInstance().getAccountInfo().setUncashAmt("0.00");
        Intent intent = new Intent(this,MyWalletActivity.class);
        // With CLEAR_TOP, an existing MyWalletActivity in the task is brought forward with the
        // activities above it cleared. finish also closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


}
