/*
 * Bottom-sheet style dialog that lists payment channels and reports the one tapped. Callers must
 * call showPayChannelList (and setChannelItemClickListener) before the dialog is created, because
 * initDialogView reads those fields once to build one ChannelWidget per entry. Every row shares
 * the same click handler, which reports the row's channel and then dismisses. The close label
 * dismisses without reporting anything.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;
import com.obberel.kdyapp.business.wallet.http.entity.PayChannelEntity;
import com.obberel.kdyapp.business.wallet.ui.widget.ChannelWidget;

import java.util.List;

public class PayChannelDialog extends BaseFragmentDialog {

    protected LinearLayout mLayoutChannelItems = null;
    /**
     * Read only while the dialog is built; changing it after the dialog is showing does not change
     * the rows. With a null list, no rows are added.
     */
    protected List<PayChannelEntity> mPayChannelList = null;
    protected OnPayItemClickListener mChanelItemClick = null;
    /**
     * Handed to each row together with its channel; it is passed through as a string and not
     * parsed here.
     */
    protected String mPayTotal = null;

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_channel);
        dialog.setCanceledOnTouchOutside(false);

        mLayoutChannelItems = dialog.findViewById(R.id.layout_pay_channel_items);
        if (mLayoutChannelItems != null) {
            // Rows are added in list order, so the on-screen order matches the list. Duplicate
            // entries produce duplicate rows.
            if (mPayChannelList != null) {
                for (PayChannelEntity item : mPayChannelList) {
                    ChannelWidget channelWidget = new ChannelWidget(getActivity());
                    channelWidget.setOnClickListener(mChannelClick);
                    channelWidget.showChannel(item, mPayTotal);
                    mLayoutChannelItems.addView(channelWidget);
                }
            }
        }

        TextView textViewClose = dialog.findViewById(R.id.text_view_close);
        if (textViewClose != null) {
            textViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dismissAllowingStateLoss();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Pins the window to the bottom edge and stretches it to full width. Height is left as the
        // window's current setting.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * 设置支付条目点击事件
     * @param listener
     */
    public void setChannelItemClickListener(OnPayItemClickListener listener) {
        mChanelItemClick = listener;
    }

    /**
     * Built when the object is constructed, so it already exists by the time initDialogView
     * attaches it to the rows. The cast holds because the listener is only attached to
     * ChannelWidget views.
     */
    protected View.OnClickListener mChannelClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChannelWidget channelWidget = (ChannelWidget) view;
            // A row with no channel is not reported, but the dialog still dismisses below, so a
            // tap always closes the dialog.
            if (channelWidget.getPayChanel() != null) {
                if (mChanelItemClick != null) {
                    mChanelItemClick.onChannelItem(channelWidget.getPayChanel());
                }
            }
            try {
                dismissAllowingStateLoss();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 设置支付渠道列表及支付金额
     * @param payChannels
     */
    public void showPayChannelList(List<PayChannelEntity> payChannels, String payTotal) {
        mPayChannelList = payChannels;
        mPayTotal = payTotal;
    }

    /************************************************* 接口定义 ***************************************************/
    public interface OnPayItemClickListener {
        void onChannelItem(PayChannelEntity item);
    }
}
