/*
 * Shows one loading box over an activity, with an optional message and an optional prompt on the
 * back key. Both convenience methods forward to showLoading. showLoading first calls hideLoading
 * to dismiss the box already held in the static field, then builds a new one, so only one box is
 * tracked at a time. hideLoading dismisses the tracked box and clears the field. The exit prompt's
 * confirm button also calls hideLoading, before it finishes the activity.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.utility.CommonUtils;

/**
 * 等待信息提示框
 */
public class LoadingAlertDialog {

    /**
     * Shared by all activities: it holds the last box built by showLoading. It is null before the
     * first show and after hideLoading.
     */
    private static AlertDialog loadingDialog = null;

    /**
     * 默认等待信息提示框，不显示提示文字，不可退出
     * @param activity
     */
    public static void showDefaultLoading(Activity activity) {
        showLoading(activity, null, false);
    }

    /**
     * 显示等待信息提示框
     * @param activity
     * @param text
     * @param isCancel 是否可以退出
     */
    public static void showGeneralLoading(final Activity activity, String text, boolean isCancel) {
        showLoading(activity, text, isCancel);
    }

    /**
     * Returns without showing anything when the activity is null or finishing. A null or empty
     * text hides the message line. isCancel only adds the back-key prompt; the box itself never
     * closes on the back key.
     */
    public static void showLoading(final Activity activity, String text, boolean isCancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Dismisses the box from an earlier call before the field is overwritten, so the old box
        // cannot stay on screen with no reference left to close it.
        hideLoading();

        loadingDialog = new AlertDialog.Builder(activity, R.style.alert_dialog).create();
        // Always non-cancelable, so the back key never dismisses the box directly; with isCancel
        // the key listener below decides what happens.
        loadingDialog.setCancelable(false);
        if (isCancel) {
            // 按下返回键时弹出退出确认框
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-down half is handled, so one back press opens one prompt
                    // instead of one for the down event and one for the up event.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("退出提示")
                                    .setMessage("确认退出?")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Clears the loading box before finishing the
                                            // activity, so the static field does not keep a box
                                            // whose activity is gone.
                                            hideLoading();
                                            activity.finish();
                                        }
                                    })
                                    .create().show();
                        }
                    }
                    // Returning false leaves the key unconsumed; because the dialog is
                    // non-cancelable, the back key still does not close it.
                    return false;
                }
            });
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.layout_loading, null);
        TextView textView = view.findViewById(R.id.tv_message);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

        Window window = loadingDialog.getWindow();
        // Width and height both come from the same 90 value, so the box is square. The size is set
        // on the window before show().
        window.setLayout(CommonUtils.dip2px(activity, 90.0F), CommonUtils.dip2px(activity, 90.0F));
        loadingDialog.show();
        // The custom view is set after show(), because AlertDialog installs its own layout when it
        // is first shown; a view set before that would be replaced.
        loadingDialog.setContentView(view);
    }

    /**
     * Safe to call repeatedly. Any exception from dismiss is printed and ignored. The field is
     * cleared even when the box was not showing, so the next showLoading starts fresh.
     */
    public static void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            loadingDialog = null;
        }
    }
}
