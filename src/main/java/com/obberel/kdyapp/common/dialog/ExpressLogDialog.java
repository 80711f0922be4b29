/*
 * Shows a receiver's mobile number and an express number above that shipment's log entries, with
 * one widget per entry. The static show method stores the three values through the setters and
 * then shows the dialog. initDialogView reads them only while building the views, adds each entry
 * in list order and highlights the last widget added.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;
import com.obberel.kdyapp.business.express.http.entity.ExpressLogEntity;
import com.obberel.kdyapp.business.express.ui.widget.ExpressLogWidget;

import java.util.List;

public class ExpressLogDialog extends BaseFragmentDialog {

    /**
     * When this is null, the log area stays empty.
     */
    private List<ExpressLogEntity> mExpressLogList = null;
    private String mReceiverMobile = null;
    private String mExpressNumber = null;

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_express_log);

        // A tap outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);

        // 快递单信息
        TextView textViewReceiver = (TextView) dialog.findViewById(R.id.text_view_receiver);
        if (null != textViewReceiver) {
            textViewReceiver.setText(mReceiverMobile);
        }
        TextView textExpressNumber = (TextView) dialog.findViewById(R.id.text_view_express_number);
        if (null != textExpressNumber) {
            textExpressNumber.setText(mExpressNumber);
        }

        LinearLayout logLayout = (LinearLayout) dialog.findViewById(R.id.layout_express_log_items);
        if (mExpressLogList != null && logLayout != null) {

            // Declared outside the loop so it still refers to the last widget when the loop ends.
            ExpressLogWidget expressLogWidget = null;
            for (ExpressLogEntity expressLogEntity : mExpressLogList) {
                expressLogWidget = new ExpressLogWidget(getActivity());
                expressLogWidget.setExpressEntity(expressLogEntity);
                logLayout.addView(expressLogWidget);
            }

            // With three entries, the third widget is marked blue. With an empty list the variable
            // stays null and nothing is highlighted.
            if (null != expressLogWidget) {
                expressLogWidget.setBlueItem();
            }

        }

        return dialog;
    }

    public void setExpressLogList(List<ExpressLogEntity> expressLogList) {
        mExpressLogList = expressLogList;
    }

    public void setReceiverMobile(String receiverMobile) {
        mReceiverMobile = receiverMobile;
    }

    public void setExpressNumber(String expressNumber) {
        mExpressNumber = expressNumber;
    }

    public static void show(FragmentManager manager, String receiverMobile, String expressNumber, List<ExpressLogEntity> expressLogList) {
        ExpressLogDialog expressLogDialog = new ExpressLogDialog();
        expressLogDialog.setReceiverMobile(receiverMobile);
        expressLogDialog.setExpressNumber(expressNumber);
        expressLogDialog.setExpressLogList(expressLogList);
        // Plain show with no try/catch, so an exception, such as showing after the host's state is
        // saved, reaches the caller.
        expressLogDialog.show(manager, ExpressLogDialog.class.getName());
    }
}
