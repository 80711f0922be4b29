/*
 * Shows a receiver's mobile number above a list of pickup-code log entries, with one widget per
 * entry. The static show method creates a fresh dialog and stores the number and list through the
 * setters before showing it. initDialogView reads those two fields only while it builds the views,
 * so they must be set before the dialog is built. The first entry in the list is drawn
 * highlighted.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;
import com.obberel.kdyapp.business.express.http.entity.CheckCodeLogEntity;
import com.obberel.kdyapp.business.express.ui.widget.CheckCodeLogWidget;

import java.util.List;

public class CheckCodeLogDialog extends BaseFragmentDialog {

    /**
     * When this is null, nothing is added to the log area and it stays empty.
     */
    private List<CheckCodeLogEntity> mCheckCodeLogList = null;
    private String mReceiverMobile = null;

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_checkcode_log);

        // A tap outside the dialog closes it, so no button is needed to leave.
        dialog.setCanceledOnTouchOutside(true);

        // 取件验证码信息
        TextView textViewReceiver = (TextView) dialog.findViewById(R.id.text_view_receiver);
        // Each lookup is null-checked, so a layout without this view simply skips the text.
        if (null != textViewReceiver) {
            textViewReceiver.setText(mReceiverMobile);
        }

        // 取件记录
        LinearLayout checkCodeLogLay = (LinearLayout) dialog.findViewById(R.id.layout_check_code_log_items);
        if (mCheckCodeLogList != null && checkCodeLogLay != null) {
            for (int i = 0; i < mCheckCodeLogList.size(); i++) {
                CheckCodeLogWidget checkCodeLogWidget = new CheckCodeLogWidget(getActivity());
                checkCodeLogWidget.setCheckCodeLogEntity(mCheckCodeLogList.get(i));
                checkCodeLogLay.addView(checkCodeLogWidget);

                // Only index 0 gets the highlight. For a list of three entries, just the top
                // widget is marked blue; ExpressLogDialog instead highlights the last one.
                if (i == 0) {
                    checkCodeLogWidget.setBlueItem();
                }
            }
        }

        return dialog;
    }

    public void setCheckCodeLogList(List<CheckCodeLogEntity> checkCodeLogList) {
        mCheckCodeLogList = checkCodeLogList;
    }

    public void setReceiverMobile(String receiverMobile) {
        mReceiverMobile = receiverMobile;
    }

    /**
     * Each call builds a new instance. showAllowingStateLoss lets it show even after the host's
     * state is saved. Any exception is printed and swallowed, so on failure nothing appears and
     * the caller is not told.
     */
    public static void show(FragmentManager manager, String receiverMobile, List<CheckCodeLogEntity> checkCodeLogList) {
        CheckCodeLogDialog checkCodeLogDialog = new CheckCodeLogDialog();
        checkCodeLogDialog.setReceiverMobile(receiverMobile);
        checkCodeLogDialog.setCheckCodeLogList(checkCodeLogList);
        try {
            checkCodeLogDialog.showAllowingStateLoss(manager, CheckCodeLogDialog.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
