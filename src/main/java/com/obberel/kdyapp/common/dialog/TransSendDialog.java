/*
 * Asks for a mobile number in a text field with confirm and cancel buttons. On confirm, an empty
 * entry or one of the wrong length shows a toast and leaves the dialog open. A valid confirm
 * records result 1 and a cancel records result 2; either then dismisses and passes the result plus
 * the raw entry to the listener. transfer() creates the dialog, sets its listener and shows it in
 * one call.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import org.apache.commons.lang3.StringUtils;

public class TransSendDialog extends BaseFragmentDialog {
    protected OnDialogClickListener mClickListener = null;


    @NonNull
    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_trans_send);
        dialog.setCanceledOnTouchOutside(false);

        Button button = dialog.findViewById(R.id.button_dialog_confirm);
        // The null checks let a layout that lacks one of the buttons still build; that button
        // simply gets no handler.
        if(button != null){
            button.setOnClickListener(mButtonClick);
        }

        button = dialog.findViewById(R.id.button_dialog_cancel);
        if(button != null){
            button.setOnClickListener(mButtonClick);
        }

        return dialog;
    }

    protected View.OnClickListener mButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The text is read before the button is identified, so cancel also passes whatever was
            // typed to the listener.
            EditText editText = getDialog().findViewById(R.id.edit_text_check_code);
            String input = editText.getText().toString();

            if(R.id.button_dialog_confirm == view.getId()){
                // Confirm keeps the dialog open until the text has exactly MOBILE_NUMBER_LENGTH
                // characters. Only the length is checked, not whether the characters are digits.
                if(StringUtils.isEmpty(input)){
                    ToastUtil.showToast("请输入手机号");
                    return;
                }else if(CommonDefine.MOBILE_NUMBER_LENGTH != input.length()){
                    ToastUtil.showToast("请输入11位手机号码");
                    return;
                }

                // The result is set only after both checks pass; the early returns leave the
                // result and the listener untouched.
                result = 1;
            }else if(R.id.button_dialog_cancel == view.getId()){
                result = 2;
            }


            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(null != mClickListener){
                mClickListener.onConfirm(result, input);
            }
        }
    };

    public void setDialogClickListener(OnDialogClickListener listener){
        mClickListener = listener;
    }

    public static int transfer(FragmentManager fragmentManager, final OnDialogClickListener listener) {
        TransSendDialog dialog = new TransSendDialog();
        dialog.setDialogClickListener(listener);

        // Unlike TipSettingDialog.notice, show is not wrapped in a try block, so its exceptions
        // reach the caller; the returned value is getDialogResult read right after show.
        dialog.show(fragmentManager, TransSendDialog.class.getName());
        return dialog.getDialogResult();
    }


    public interface OnDialogClickListener{
        void onConfirm(int dialogResult, String transferReceiver);
    }
}
