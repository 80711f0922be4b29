/*
 * Binds a list of reserved-cell detail rows into RecyclerView items and reports refund taps back
 * to the screen that owns the list. onCreateViewHolder inflates one row layout and wraps it in
 * ViewInventoryHolder, which looks up its views once. onBindViewHolder fills the cell type, cell
 * code and status, then shows either a refund button or a refund status text, never both. A tap on
 * the refund button passes the row position to the OnReserveDetailListener given to
 * setOnReserveDetailEvent; the field is read at tap time, so the listener can be set after the
 * rows are bound.
 */
package com.obberel.kdyapp.business.site.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;
import com.obberel.kdyapp.business.site.listener.OnReserveDetailListener;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 预约柜详情的适配器
 */
public class ReserveCellDetailAdapter extends BaseRecyclerAdapter <ReserveOrderDetailBean.ReserveCellDetailData ,RecyclerView.ViewHolder >{

    private OnReserveDetailListener mOnReserveDetailEvent = null;

    public ReserveCellDetailAdapter(Context context, List<ReserveOrderDetailBean.ReserveCellDetailData> list) {
        super(context, list);
    }

    public void setOnReserveDetailEvent(OnReserveDetailListener event) {
        this.mOnReserveDetailEvent = event;
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = mInflater.inflate(R.layout.widget_reserve_detail_item, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only returns ViewInventoryHolder.
        final ViewInventoryHolder holder = (ViewInventoryHolder) viewHolder;
        final ReserveOrderDetailBean.ReserveCellDetailData item = list.get(position);
        holder.mTextViewCellType.setText(item.getCellType());
        holder.mTextViewCellName.setText(item.getCellCode());
        holder.mTextViewUseDetail.setText(item.getCellStatus());
        // The button appears only when refunds are allowed ("1") and the button state is "0"; for
        // example allow "1" with state "1" falls to the else branch and shows the server-supplied
        // refund text instead.
        if (item.getRefundAllow().equals("1") && item.getRefundButtonState().equals("0")) {
            holder.mTextViewRefundStatus.setVisibility(View.GONE);
            // Clearing the text keeps a recycled holder from carrying the previous row's status.
            holder.mTextViewRefundStatus.setText("");
            holder.mButtonRefund.setVisibility(View.VISIBLE);
        } else {
            holder.mTextViewRefundStatus.setVisibility(View.VISIBLE);
            holder.mTextViewRefundStatus.setText(item.getRefundButtonContent());
            holder.mButtonRefund.setVisibility(View.GONE);
        }
        // The listener is re-attached on every bind and captures this bind's position, so it
        // reports the index the row had when last bound.
        holder.mButtonRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnReserveDetailEvent.onRefund(position);
            }
        });
    }

    protected class ViewInventoryHolder extends RecyclerView.ViewHolder
    {
        private Button mButtonRefund;
        private TextView mTextViewCellType;
        private TextView mTextViewCellName;
        private TextView mTextViewUseDetail;
        private TextView mTextViewRefundStatus;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mButtonRefund = itemView.findViewById(R.id.button_refund);
            mTextViewCellType = itemView.findViewById(R.id.text_view_cell_type);
            mTextViewCellName = itemView.findViewById(R.id.text_view_cell_name);
            mTextViewUseDetail = itemView.findViewById(R.id.text_view_use_detail);
            mTextViewRefundStatus = itemView.findViewById(R.id.text_view_refund_status);
        }
    }
}
