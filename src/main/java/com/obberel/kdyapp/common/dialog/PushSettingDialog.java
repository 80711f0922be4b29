/*
 * Consent prompt asking permission to send push notifications, with an agree button and a refuse
 * button. notice builds the dialog, sets the listener and shows it under the class-name tag. Each
 * button reports a fixed code through the listener (1 for agree, 2 for refuse) and then dismisses
 * the dialog with state loss allowed.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;

/**
 * 推送设置提示
 *
 */
public class PushSettingDialog extends BaseFragmentDialog {

    /**
     * Should be set, through notice or setDialogItemClickListener, before either button is tapped,
     * since both buttons report through it; when unset, a tap only closes the dialog.
     */
    private OnDialogItemClickListener mDialogItemClick = null;

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the layout's own background is visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_push_setting_notice);
        // Only outside taps are blocked; the dialog is not made non-cancelable here, so the back
        // key can still close it without calling the listener.
        dialog.setCanceledOnTouchOutside(false);

        TextView textViewContent = dialog.findViewById(R.id.text_view_dialog_notice);
        if (textViewContent != null) {
            // The notice is one fixed literal; the builder adds nothing beyond it.
            StringBuilder builder = new StringBuilder();
            builder.append("为了提供更优质的快递服务，帮助您实时掌握快件入柜信息、用户领件信息、支付信息及其他快递相关信息，您需要授权星箱通过第三方推送服务机构进行消息通知推送，其中涉及的姓名信息，星箱会以加密保护的方式传输，从而保证您的隐私安全。");

            textViewContent.setText(builder.toString());
        }

        Button buttonAgree = dialog.findViewById(R.id.button_dialog_agree);
        if (buttonAgree != null) {
            buttonAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDialogItemClick != null) {
                        mDialogItemClick.onDialogResult(1);
                    }
                    try {
                        // Allowing state loss lets the tap close the dialog even after the host
                        // has saved its state, where a plain dismiss would throw. Any remaining
                        // exception is only printed.
                        dismissAllowingStateLoss();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        Button buttonRefuse = dialog.findViewById(R.id.button_dialog_refuse);
        if (buttonRefuse != null) {
            buttonRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDialogItemClick != null) {
                        mDialogItemClick.onDialogResult(2);
                    }
                    try {
                        dismissAllowingStateLoss();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return dialog;
    }

    /**
     * 设置点击事件
     * @param listener
     */
    public void setDialogItemClickListener(OnDialogItemClickListener listener) {
        mDialogItemClick = listener;
    }

    /*************************************************** 接口定义 **************************************************/
    public interface OnDialogItemClickListener {
        /**
         * 点击结果：1 同意，2 拒绝
         */
        void onDialogResult(int result);
    }

    /**
     * 通知
     * @param manager
     * @param listener
     */
    public static int notice (FragmentManager manager, final OnDialogItemClickListener listener){
        PushSettingDialog dialog = new PushSettingDialog();
        dialog.setDialogItemClickListener(listener);
        dialog.show(manager, PushSettingDialog.class.getName());
        return 1;
    }
}
