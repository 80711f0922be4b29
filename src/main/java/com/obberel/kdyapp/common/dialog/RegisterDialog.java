/*
 * Registration agreement prompt whose text has two tappable links and agree and refuse buttons.
 * notice makes the dialog non-cancelable, sets the listener and shows it, so closing it requires
 * one of the buttons. The links call onUrlClick or onUrlClick1 and leave the dialog open. The
 * buttons report 1 for agree or 2 for refuse and then dismiss.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;

/**
 * 注册协议提醒
 *
 */
public class RegisterDialog extends BaseFragmentDialog {

    /**
     * Every link and button goes through this listener; while it is null, links do nothing and
     * buttons only dismiss.
     */
    private OnDialogItemClickListener mDialogItemClick = null;

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_register_notice);
        dialog.setCanceledOnTouchOutside(false);

        TextView textViewContent = dialog.findViewById(R.id.text_view_dialog_notice);
        if (textViewContent != null) {
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Log.d(getClass().getName(), "url click");
                    if(mDialogItemClick != null){
                        mDialogItemClick.onUrlClick();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Both links are drawn in the blue color resource with no underline,
                    // overriding the default link style.
                    ds.setColor(getResources().getColor(R.color.colorBlue));
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpan1 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Log.d(getClass().getName(), "url click1");
                    if(mDialogItemClick != null){
                        mDialogItemClick.onUrlClick1();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.colorBlue));
                    ds.setUnderlineText(false);
                }
            };

            SpannableString spanned = new SpannableString(getResources().getString(R.string.register_notice_content));
            // The offsets are fixed character positions in the register_notice_content string:
            // characters 18 to 27 go to the first link and 28 to 34 to the second. If the text
            // changes, these offsets must change with it. A string shorter than 34 characters
            // makes setSpan throw.
            spanned.setSpan(clickableSpan, 18, 27, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanned.setSpan(clickableSpan1, 28, 34, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Appends after any text the layout already put in the view rather than replacing it.
            textViewContent.append(spanned);
            // A transparent highlight removes the colored flash on tap. The movement method is
            // what routes taps to the spans; without it the links do not respond.
            textViewContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
            textViewContent.setMovementMethod(LinkMovementMethod.getInstance());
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
         * url点击
         */
        void onUrlClick();
        /**
         * url点击1
         */
        void onUrlClick1();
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
        RegisterDialog dialog = new RegisterDialog();
        // Set on the fragment rather than the Dialog, so the back key cannot close the prompt.
        // Together with the outside-touch setting above, only agree or refuse can close it.
        dialog.setCancelable(false);
        dialog.setDialogItemClickListener(listener);
        dialog.show(manager, RegisterDialog.class.getName());
        // Always returns 1, whatever happens during show.
        return 1;
    }
}
