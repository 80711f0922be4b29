/*
 * Builds and shows a plain Dialog that is not fragment-managed. The object acts as the click
 * handler for its own buttons. A constructor stores a listener, an integer type tag and the texts.
 * One of three show methods then inflates a layout: a two-button dialog with HTML content, a
 * full-screen dialog with two hint lines, or a single confirm button. Each button press dismisses
 * the dialog and passes the stored type to the DialogClickListener, so one listener can tell
 * several dialogs apart. Only the latest Dialog is held, and every show call first closes the
 * previous one.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.common.listener.DialogClickListener;

public class DialogUtil implements View.OnClickListener {

    private Activity activity;
    /**
     * Replaced on each show call, so dismissDialog acts only on the most recently built Dialog.
     */
    public Dialog dialog;
    private String titleStr;
    private String contentStr;
    /**
     * Second hint line, used only by showDoubleHintDialog.
     */
    private String contentStr1;
    /**
     * Passed back unchanged in both callbacks. Constructors without a type argument leave it 0.
     */
    private int type = 0;
    private String confirmStr;
    private String cancelStr;
    private DialogClickListener listener;


    /**
     * Only content is given, so both buttons keep the layout's default texts.
     */
    public DialogUtil(DialogClickListener listener, int type, String titleStr, String contentStr) {
        this.listener = listener;
        this.type = type;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
    }

    public DialogUtil(DialogClickListener listener, int type, String titleStr, String contentStr, String cancelStr) {
        this.listener = listener;
        this.type = type;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.cancelStr = cancelStr;
    }

    public DialogUtil(DialogClickListener listener, int type, String titleStr, String contentStr, String confirmStr, String cancelStr) {
        this.listener = listener;
        this.type = type;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.confirmStr = confirmStr;
        this.cancelStr = cancelStr;
    }

    public DialogUtil(DialogClickListener listener, int type, String titleStr, String contentStr, String contentStr1, String confirmStr, String cancelStr) {
        this.listener = listener;
        this.type = type;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.contentStr1 = contentStr1;
        this.confirmStr = confirmStr;
        this.cancelStr = cancelStr;
    }


    /**
     * The type stays 0, so the listener receives 0 from either button.
     */
    public DialogUtil(DialogClickListener listener, String titleStr, String contentStr, String cancelStr) {
        this.listener = listener;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.cancelStr = cancelStr;
    }


    public DialogUtil(DialogClickListener listener, String titleStr, String contentStr, String confirmStr, String cancelStr) {
        this.listener = listener;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.confirmStr = confirmStr;
        this.cancelStr = cancelStr;
    }

    /**
     * No listener is set, so a button press only closes the dialog.
     */
    public DialogUtil(int type) {
        this.type = type;
    }

    /**
     * 显示对话框
     */
    public void showDialog(Activity act) {
        // The old dialog is closed before the null check, so passing a null activity still closes
        // it but shows nothing new, and the field keeps the closed reference.
        if (dialog != null) {
            dismissDialog();
        }
        if (act == null) {
            return;
        }
        activity = act;
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        // Both outside taps and the back key are disabled, so only the two buttons close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final View dialogView = LayoutInflater.from(act).inflate(R.layout.dialog_view, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowAttr = window.getAttributes();
        activity.getWindowManager();

        // The window fills the screen width, wraps its content height and is centred.
        windowAttr.width = LinearLayout.LayoutParams.MATCH_PARENT;
        windowAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowAttr.gravity = Gravity.CENTER;
        TextView textTitleMsg = (TextView) dialogView.findViewById(R.id.text_view_title_msg);
        // Empty texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(titleStr)) {
            textTitleMsg.setText(titleStr);
        }
        TextView textHint = (TextView) dialogView.findViewById(R.id.text_view_hint);
        if (!TextUtils.isEmpty(contentStr)) {
            // Only this variant parses the content as HTML, so markup such as line breaks or
            // coloured spans renders; the other variants show plain text.
            textHint.setText(Html.fromHtml(contentStr));
        }
        Button buttonConfirm = (Button) dialogView.findViewById(R.id.button_confirm);
        // The listener is attached whether or not custom text is given, so the button always
        // responds.
        buttonConfirm.setOnClickListener(this);
        if (!TextUtils.isEmpty(confirmStr)) {
            buttonConfirm.setText(confirmStr);
        }
        Button buttonDismiss = (Button) dialogView.findViewById(R.id.button_dismiss);
        buttonDismiss.setOnClickListener(this);
        if (!TextUtils.isEmpty(cancelStr)) {
            buttonDismiss.setText(cancelStr);
        }
        dialog.show();
    }

    /**
     * 虚拟号提示对话框
     */
    public void showDoubleHintDialog(Activity act) {
        if (dialog != null) {
            dismissDialog();
        }
        if (act == null) {
            return;
        }
        activity = act;
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final View dialogView = LayoutInflater.from(act).inflate(R.layout.dialog_virtual_num, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowAttr = window.getAttributes();
        activity.getWindowManager();

        windowAttr.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Both width and height fill the screen.
        windowAttr.height = LinearLayout.LayoutParams.MATCH_PARENT;
        windowAttr.gravity = Gravity.CENTER;
        TextView textTitleMsg = (TextView) dialogView.findViewById(R.id.text_view_title_msg);
        if (!TextUtils.isEmpty(titleStr)) {
            textTitleMsg.setText(titleStr);
        }
        TextView textHint = (TextView) dialogView.findViewById(R.id.text_view_hint);
        if (!TextUtils.isEmpty(contentStr)) {
            textHint.setText(contentStr);
        }
        TextView tvhint1 = (TextView) dialogView.findViewById(R.id.text_view_hint1);
        // The second hint comes from the seven-argument constructor; other constructors leave it
        // null, so the layout default stays.
        if (!TextUtils.isEmpty(contentStr1)) {
            tvhint1.setText(contentStr1);
        }
        Button buttonConfirm = (Button) dialogView.findViewById(R.id.button_confirm);
        buttonConfirm.setOnClickListener(this);
        if (!TextUtils.isEmpty(confirmStr)) {
            buttonConfirm.setText(confirmStr);
        }
        Button buttonDismiss = (Button) dialogView.findViewById(R.id.button_dismiss);
        buttonDismiss.setOnClickListener(this);
        if (!TextUtils.isEmpty(cancelStr)) {
            buttonDismiss.setText(cancelStr);
        }
        dialog.show();
    }

    /**
     * 单按钮提示对话框
     */
    public void showDialogConfirm(Activity act) {
        if (dialog != null) {
            dismissDialog();
        }
        if (act == null) {
            return;
        }
        activity = act;
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // This layout has only a confirm button, so onConCancelClicked is never called from this
        // dialog.
        final View dialogView = LayoutInflater.from(act).inflate(R.layout.dialog_confirm, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowAttr = window.getAttributes();
        activity.getWindowManager();

        // Here the window wraps its content in both directions instead of filling the width.
        windowAttr.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        windowAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowAttr.gravity = Gravity.CENTER;
        TextView textTitleMsg = (TextView) dialogView.findViewById(R.id.text_view_title_msg);
        if (!TextUtils.isEmpty(titleStr)) {
            textTitleMsg.setText(titleStr);
        }
        TextView textHint = (TextView) dialogView.findViewById(R.id.text_view_hint);
        if (!TextUtils.isEmpty(contentStr)) {
            textHint.setText(contentStr);
        }
        Button buttonConfirm = (Button) dialogView.findViewById(R.id.button_confirm);
        buttonConfirm.setOnClickListener(this);
        if (!TextUtils.isEmpty(confirmStr)) {
            buttonConfirm.setText(confirmStr);
        }
        dialog.show();
    }

    /**
     * 关闭弹框
     */
    public void dismissDialog() {
        // The isShowing check lets repeated or early calls do nothing instead of dismissing twice.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first and the stored type is forwarded. For example, an instance
        // built with type 3 calls onConfirmClicked(3) when confirm is pressed.
        if (v.getId() == R.id.button_dismiss) {
            dismissDialog();
            if (listener != null) {
                listener.onConCancelClicked(type);
            }
        } else if (v.getId() == R.id.button_confirm) {
            dismissDialog();
            if (listener != null) {
                listener.onConfirmClicked(type);
            }
        }
    }
}
