/*
 * 通用提示框 with a title, a notice text and up to two buttons. The static confirm and notice helpers
 * create a new instance, pass in texts and an optional listener, and show it through the
 * FragmentManager. A button appears only when its text is non-empty. Pressing a button stores a
 * result code (1 for confirm, 2 for cancel), dismisses the dialog and then passes the code to the
 * listener. The helpers return getDialogResult read straight after show, before the user can press
 * anything, so the listener is the way the chosen button is reported.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用提示框
 */
public class CommonDialog extends BaseFragmentDialog {

    private String mTitle = null;
    private String mNotice = null;
    private String mConfirm = null;
    private String mCancel = null;
    /**
     * May stay null; a button press then only closes the dialog.
     */
    protected OnDialogClickListener mClickListener = null;
    /**
     * One handler serves both buttons and tells them apart by view id; result is a field inherited
     * from BaseFragmentDialog.
     */
    protected View.OnClickListener mButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirm maps to 1 and cancel to 2; any other id leaves result as it was.
            if (R.id.button_dialog_confirm == v.getId()) {
                result = 1;
            } else if (R.id.button_dialog_cancel == v.getId()) {
                result = 2;
            }

            // The dialog is dismissed before the callback runs. If dismissing throws, the error is
            // printed and the listener is still called.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != mClickListener) {
                mClickListener.onConfirm(result);
            }
        }
    };

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_common);

        // Outside taps are ignored, so the dialog closes through its buttons, or the back key
        // unless setCancelable(false) was applied.
        dialog.setCanceledOnTouchOutside(false);

        // 弹框标题
        TextView textViewTitle = (TextView) dialog.findViewById(R.id.text_view_dialog_title);
        if (null != textViewTitle) {
            textViewTitle.setText(mTitle);
        }

        // 弹框文字描述
        TextView textViewNotice = (TextView) dialog.findViewById(R.id.text_view_dialog_notice);
        if (null != textViewNotice) {
            textViewNotice.setText(mNotice);
        }

        // 分割线
        View viewSplit = dialog.findViewById(R.id.view_split);

        // 确认按钮
        Button buttonConfirm = (Button) dialog.findViewById(R.id.button_dialog_confirm);
        // Empty or null text leaves the confirm button unwired and at the layout's own visibility.
        // Unlike the text views, the button is not null-checked.
        if (!StringUtils.isEmpty(mConfirm)) {
            buttonConfirm.setText(mConfirm);
            buttonConfirm.setOnClickListener(mButtonClick);
            buttonConfirm.setVisibility(View.VISIBLE);
        }

        // 取消按钮
        Button buttonCancel = (Button) dialog.findViewById(R.id.button_dialog_cancel);
        // The notice helpers never set a cancel text, so they show a single confirm button with no
        // divider.
        if (!StringUtils.isEmpty(mCancel)) {
            buttonCancel.setText(mCancel);
            buttonCancel.setOnClickListener(mButtonClick);
            buttonCancel.setVisibility(View.VISIBLE);

            // The divider is shown only together with the cancel button.
            if (null != viewSplit) {
                viewSplit.setVisibility(View.VISIBLE);
            }
        }

        return dialog;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setNotice(String notice) {
        mNotice = notice;
    }

    public void setConfirmButtonText(String confirm) {
        mConfirm = confirm;
    }

    public void setCancelButtonText(String cancel) {
        mCancel = cancel;
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        mClickListener = listener;
    }

    /**
     * 确认弹出框
     */
    public static int confirm(FragmentManager manager, String title, String notice, String confirm, String cancel) {
        // Without a listener, nothing outside the dialog learns which button was pressed.
        return confirm(manager, title, notice, confirm, cancel, null);
    }

    public static int confirm(FragmentManager manager, String title, String notice, String confirm, String cancel, final OnDialogClickListener listener) {
        // Stays 0 if show throws.
        int dialogResult = 0;
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setConfirmButtonText(confirm);
        commonDialog.setCancelButtonText(cancel);
        commonDialog.setNotice(notice);
        commonDialog.setTitle(title);
        commonDialog.setDialogClickListener(listener);

        try {
            // Plain show throws once the host's state is saved; the exception is caught and
            // printed, and 0 is returned.
            commonDialog.show(manager, CommonDialog.class.getName());
            dialogResult = commonDialog.getDialogResult();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialogResult;
    }

    /**
     * 通知弹出框：无事件回调方法
     */
    public static int notice(FragmentManager manager, String title, String notice, String confirm) {
        return notice(manager, title, notice, confirm, null);
    }

    /**
     * 通知弹出框：有事件回调方法
     */
    public static int notice(FragmentManager manager, String title, String notice, String confirm, final OnDialogClickListener listener) {
        // mCancel is left null, so the cancel button and divider stay hidden.
        int dialogResult = 0;
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setConfirmButtonText(confirm);
        commonDialog.setNotice(notice);
        commonDialog.setTitle(title);
        commonDialog.setDialogClickListener(listener);

        try {
            commonDialog.show(manager, CommonDialog.class.getName());
            dialogResult = commonDialog.getDialogResult();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialogResult;
    }

    /**
     * 通知弹出框：可设置窗体是否可取消
     */
    public static int notice(FragmentManager manager, String title, String notice, String confirm, boolean cancelable, final OnDialogClickListener listener) {
        int dialogResult = 0;
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setConfirmButtonText(confirm);
        commonDialog.setNotice(notice);
        commonDialog.setTitle(title);
        // With false, the back key does not close the dialog, and the confirm button becomes the
        // only way out.
        commonDialog.setCancelable(cancelable);
        commonDialog.setDialogClickListener(listener);

        try {
            commonDialog.show(manager, CommonDialog.class.getName());
            dialogResult = commonDialog.getDialogResult();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialogResult;
    }

    /**
     * Receives 1 for confirm or 2 for cancel.
     */
    public interface OnDialogClickListener {
        void onConfirm(int result);
    }
}
