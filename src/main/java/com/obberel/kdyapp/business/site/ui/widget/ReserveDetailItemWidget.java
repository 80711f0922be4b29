/*
 * Shows one reserved cell of an order with its type, code and status, and offers a refund button.
 * showReserveDetailItem stores the data and shows either the refund button or the refund status
 * text, never both; updateReserveStatus later swaps to the status text with a given message. A
 * button click passes the stored cell order id to the listener.
 */
package com.obberel.kdyapp.business.site.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;

public class ReserveDetailItemWidget extends LinearLayout {
    private OnReserveDetailListener mOnReserveDetailEvent = null;
    private ReserveOrderDetailBean.ReserveCellDetailData mReserveCellData = null;

    public ReserveDetailItemWidget(Context context) {
        this(context, null);
    }

    public ReserveDetailItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_reserve_detail_item, this);

        Button refundButton = findViewById(R.id.button_refund);
        if(refundButton != null) {
            refundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until a listener is set and showReserveDetailItem has stored
                    // data.
                    if(mOnReserveDetailEvent != null && mReserveCellData != null)
                        mOnReserveDetailEvent.onRefund(mReserveCellData.getCellOrderId());
                }
            });
        }
    }

    public void showReserveDetailItem(ReserveOrderDetailBean.ReserveCellDetailData data) {
        if(data == null)
            return;
        mReserveCellData = data;
        // type
        TextView typeTextView = findViewById(R.id.text_view_cell_type);
        if(typeTextView!= null) {
            typeTextView.setText(data.getCellType());
        }
        // name
        TextView namesTextView = findViewById(R.id.text_view_cell_name);
        if(namesTextView != null) {
            namesTextView.setText(data.getCellCode());
        }
        // use detail
        TextView useDetailTextView = findViewById(R.id.text_view_use_detail);
        if(useDetailTextView != null) {
            useDetailTextView.setText(data.getCellStatus());
        }
        // refund
        TextView refundStatTextView = findViewById(R.id.text_view_refund_status);
        if(refundStatTextView != null) {
            // The button case is refund allowed "1" with button state "0"; the text is hidden then
            // and otherwise shows the refund button content, mirroring the button check below.
            if(data.getRefundAllow().equals("1") && data.getRefundButtonState().equals("0")) {
                refundStatTextView.setVisibility(GONE);
                refundStatTextView.setText("");
            } else {
                refundStatTextView.setVisibility(VISIBLE);
                refundStatTextView.setText(data.getRefundButtonContent());
            }
        }
        Button refundButton = findViewById(R.id.button_refund);
        if(refundButton != null) {
            if(data.getRefundAllow().equals("1") && data.getRefundButtonState().equals("0")) {
                refundButton.setVisibility(VISIBLE);
            } else {
                refundButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns null until showReserveDetailItem has been called with non-null data.
     */
    public String getReserveOrderId() {
        if(mReserveCellData == null)
            return null;
        return mReserveCellData.getCellOrderId();
    }

    /**
     * Shows the given text in the refund status view and hides the refund button regardless of the
     * stored flags; the stored data is not changed, so getReserveOrderId still returns the same
     * id.
     */
    public void updateReserveStatus(String status) {
        TextView statusTextView = findViewById(R.id.text_view_refund_status);
        if(statusTextView != null) {
            statusTextView.setText(status);
            statusTextView.setVisibility(VISIBLE);
        }
        Button refundButton = findViewById(R.id.button_refund);
        if(refundButton != null) {
            refundButton.setVisibility(GONE);
        }
    }

    public void setOnReserveDetailListener(OnReserveDetailListener event) {
        this.mOnReserveDetailEvent = event;
    }

    /**
     * Receives the cell order id of the row whose refund button was tapped.
     */
    public interface OnReserveDetailListener {
        void onRefund(String orderId);
    }
}
