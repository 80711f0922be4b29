/*
 * Bottom-sheet dialog for choosing a recharge amount and opening CashierActivity with it.
 * initDialogView builds the dialog, wires close and next, shows the account and hint, collects the
 * amount radio buttons, then asks the presenter for the amount list. The presenter answers through
 * onGetRechargeAmountList, which labels the buttons and makes them single-choice, or through
 * showError, which closes the dialog. The countdown flag and listener given to the constructor
 * pass through: the flag goes into the cashier intent and the listener hears when the cashier is
 * launched.
 */
package com.obberel.kdyapp.business.wallet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.RechargeDialogListener;
import com.obberel.kdyapp.business.wallet.presenter.RechargePresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.RechargePresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.activity.CashierActivity;
import com.obberel.kdyapp.business.wallet.ui.view.RechargeView;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RechargeDialog extends BaseFragmentDialog implements RechargeView {
    /**
     * Created in both constructors with this dialog as its RechargeView.
     */
    protected RechargePresenter mRechargePresenter;

    /**
     * Set by show(FragmentManager, String) and read only while initDialogView builds the dialog.
     */
    protected String mRechargeAccount = null;
    protected String mHintStr = null;
    /**
     * Filled in initDialogView in the order button_recharge_1 to button_recharge_6; that order is
     * the index matched against the amount list.
     */
    protected List<RadioButton> mRechargeButtonList = null;

    protected boolean isCountDown;// 是否进行Timer
    protected RechargeDialogListener mRechargeDialogListener;

    /**
     * This constructor leaves isCountDown false and the listener null.
     */
    public RechargeDialog() {
        mRechargePresenter = new RechargePresenterImpl(this);

        mHintStr = null;
        mRechargeButtonList = new ArrayList<>();
    }

    /**
     * Android recreates fragments through the no-argument constructor; an instance made that way
     * has no hint, flag or listener.
     */
    @SuppressLint("ValidFragment")
    public RechargeDialog(String hint, boolean isCountDown, RechargeDialogListener mRechargeDialogListener) {
        mRechargePresenter = new RechargePresenterImpl(this);

        mHintStr = hint;
        mRechargeButtonList = new ArrayList<>();
        this.isCountDown = isCountDown;
        this.mRechargeDialogListener = mRechargeDialogListener;
    }

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recharge);
        // Touches outside do not close it, so only the close text, the next button or an error
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = (TextView) dialog.findViewById(R.id.text_view_close);
        if (null != textView) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        Button button = (Button) dialog.findViewById(R.id.button_next);
        if (null != button) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String str = null;
                        // The loop has no break, so the last checked button wins.
                        // mRechargeButtonClick normally leaves only one checked. The content
                        // description holds the bare amount, without the "元" of the label.
                        for (RadioButton rbtn : mRechargeButtonList) {
                            if (rbtn.isChecked()) {
                                str = rbtn.getContentDescription() == null ? null
                                        : rbtn.getContentDescription().toString();
                            }
                        }

                        // Nothing checked, or a button without a description, shows a toast and
                        // keeps the dialog open.
                        if (StringUtils.isEmpty(str)) {
                            ToastUtil.showToast("请选择充值金额");
                            return;
                        }

                        Intent intent = new Intent(getContext(), CashierActivity.class);
                        // For a chosen "50" the cashier receives Amount "50", BizType "1" and the
                        // countdown flag.
                        intent.putExtra("Amount", str);
                        intent.putExtra("BizType", "1");
                        intent.putExtra("isCountDown", isCountDown);
                        getActivity().startActivity(intent);
                        // The listener is notified after the cashier starts and before this dialog
                        // closes.
                        if (mRechargeDialogListener != null) {
                            mRechargeDialogListener.onConfirm();
                        }
                        close();
                    } catch (Exception ex) {
                        // A failure here is only printed, and the dialog stays open.
                        ex.printStackTrace();
                    }
                }
            });
        }
        textView = (TextView) dialog.findViewById(R.id.text_view_recharge_account);
        // The account is shown only when it is non-empty; otherwise the layout's text remains.
        if (null != textView && !StringUtils.isEmpty(mRechargeAccount)) {
            textView.setText(mRechargeAccount);
        }
        if (!StringUtils.isEmpty(mHintStr)) {
            textView = (TextView) dialog.findViewById(R.id.text_view_hint);
            if (null != textView) {
                textView.setText(mHintStr);
            }
        }
        // Each id that is not found is skipped, so the list can hold fewer than six buttons.
        RadioButton radioButton = (RadioButton) dialog.findViewById(R.id.button_recharge_1);
        if (null != radioButton) {
            mRechargeButtonList.add(radioButton);
        }
        radioButton = (RadioButton) dialog.findViewById(R.id.button_recharge_2);
        if (null != radioButton) {
            mRechargeButtonList.add(radioButton);
        }
        radioButton = (RadioButton) dialog.findViewById(R.id.button_recharge_3);
        if (null != radioButton) {
            mRechargeButtonList.add(radioButton);
        }
        radioButton = (RadioButton) dialog.findViewById(R.id.button_recharge_4);
        if (null != radioButton) {
            mRechargeButtonList.add(radioButton);
        }
        radioButton = (RadioButton) dialog.findViewById(R.id.button_recharge_5);
        if (null != radioButton) {
            mRechargeButtonList.add(radioButton);
        }
        radioButton = (RadioButton) dialog.findViewById(R.id.button_recharge_6);
        if (null != radioButton) {
            mRechargeButtonList.add(radioButton);
        }

        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        // Places the dialog at the bottom of the screen, at full width.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(attributes);

        // 下载可充值金额列表
        mRechargePresenter.getRechargeAmountList();

        // The amount request is made only after the buttons are collected, because its callback
        // walks mRechargeButtonList by index.
        return dialog;
    }

    /**
     * Checks the clicked button and unchecks every other one in the list, making the choice
     * exclusive.
     */
    protected View.OnClickListener mRechargeButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (RadioButton rbtn : mRechargeButtonList) {
                rbtn.setChecked(v == rbtn);
            }
        }
    };

    @Override
    public void show(FragmentManager manager, String rechargeAccount) {
        // The account is stored before showing so that initDialogView can display it.
        mRechargeAccount = rechargeAccount;
        show(manager);
    }

    @Override
    public void showProgress() {
        // 这里不需要进度条
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Any presenter error just closes the dialog, with no message shown here.
        close();
    }

    @Override
    public void showError(int requestTag, int errorCode, String errorMsg) {
        close();
    }

    @Override
    public void dismissProgress() {
        // 这里不需要进度条
    }

    @Override
    public void onGetRechargeAmountList(List<String> amountList) {
        // With ["50","100","200"] and six buttons, buttons 0–2 show "50元", "100元" and "200元" with
        // descriptions "50", "100" and "200", and buttons 3–5 become invisible. A null list hides
        // all of them. The click handler is set on every button, including hidden ones.
        for (int i = 0; i < mRechargeButtonList.size(); i++) {
            RadioButton button = mRechargeButtonList.get(i);
            if (null != button) {
                button.setOnClickListener(mRechargeButtonClick);
            }
            if (null == amountList || i >= amountList.size()) {
                mRechargeButtonList.get(i).setVisibility(View.INVISIBLE);
            } else {
                String str = amountList.get(i);
                if (null != button) {
                    button.setText(str + "元");
                    button.setContentDescription(str);
                }
            }
        }
    }
}
