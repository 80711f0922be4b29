/*
 * Shows a two-button prompt that sends the user to the app's permission settings. The setters must
 * run before the dialog is shown, because initDialogView reads the title, notice and button texts
 * when it builds the views. The static notice methods set them and then show the dialog. A confirm
 * click opens the settings screen through the stored context, while a cancel click does not. Both
 * clicks dismiss the dialog and then report result 1 or 2 to the optional listener.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;
import com.obberel.kdyapp.utility.PermissionUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 引导用户去设置
 */
public class TipSettingDialog extends BaseFragmentDialog {
    private String mTitle = null;
    private String mNotice = null;
    private String mConfirm = null;
    private String mCancel = null;
    /**
     * Filled by setContext and cleared on the first button click, after confirm has used it to
     * open the settings.
     */
    private Context mContext = null;
    protected OnDialogClickListener mClickListener = null;

    @NonNull
    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common);
        // Touches outside the dialog do not close it, so the user has to pick one of the buttons.
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = dialog.findViewById(R.id.text_view_dialog_title);
        if(null != textView){
            textView.setText(mTitle);
        }

        textView = dialog.findViewById(R.id.text_view_dialog_notice);
        if(null != textView){
            textView.setText(mNotice);
        }

        // A button whose text is null or empty gets no text, listener or visibility change, so it
        // keeps the layout's own state; the divider is made visible only together with the cancel
        // button.
        View split = dialog.findViewById(R.id.view_split);  //分割线处理
        Button button = dialog.findViewById(R.id.button_dialog_confirm);
        if(!StringUtils.isEmpty(mConfirm)){
            button.setText(mConfirm);
            button.setOnClickListener(mButtonClick);
            button.setVisibility(View.VISIBLE);
        }

        button = dialog.findViewById(R.id.button_dialog_cancel);
        if(!StringUtils.isEmpty(mCancel)){
            button.setText(mCancel);
            button.setOnClickListener(mButtonClick);
            button.setVisibility(View.VISIBLE);
            if(null != split)
            split.setVisibility(View.VISIBLE);
        }

        return dialog;
    }

    protected View.OnClickListener mButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(R.id.button_dialog_confirm == view.getId()){
                result = 1;
                // Confirm uses the context stored by setContext, which notice() fills with the
                // activity's base context.
                PermissionUtils.gotoPermissionSetting(mContext);
            }else if(R.id.button_dialog_cancel == view.getId()){
                result = 2;
            }

            mContext = null;
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is called after the dismiss attempt and receives 1 for confirm or 2 for
            // cancel.
            if(null != mClickListener){
                mClickListener.onConfirm(result);
            }
        }
    };

    public void setTitle(String title){
        mTitle = title;
    }
    public void setNotice(String notice){
        mNotice = notice;
    }
    public void setConfirmButtonText(String string){
        mConfirm = string;
    }
    public void setCancelButtonText(String string){
        mCancel = string;
    }
    public void setContext(Context context){
        mContext = context;
    }
    public void setDialogClickListener(OnDialogClickListener listener){
        mClickListener = listener;
    }

    public static int notice(RxAppCompatActivity activity, String title, String notice, String confirmButtonText, String cancelBtnText) {
        return notice(activity, title, notice, confirmButtonText, cancelBtnText, null);
    }

    public static int notice(RxAppCompatActivity activity, String title, String notice, String confirmButtonText, String cancelBtnText, final OnDialogClickListener listener) {
        TipSettingDialog dialog = new TipSettingDialog();
        dialog.setConfirmButtonText(confirmButtonText);
        dialog.setCancelButtonText(cancelBtnText);
        dialog.setNotice(notice);
        dialog.setTitle(title);
        dialog.setDialogClickListener(listener);
        dialog.setContext(activity.getBaseContext());
        int result = 0;
        try {
            // The fragment tag is CommonDialog's class name, not this class's. If show throws, the
            // exception is printed and the method returns 0; otherwise it returns whatever
            // getDialogResult reports right after show.
            dialog.show(activity.getSupportFragmentManager(), CommonDialog.class.getName());
            result = dialog.getDialogResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public interface OnDialogClickListener{
        void onConfirm(int confirm);
    }
}
