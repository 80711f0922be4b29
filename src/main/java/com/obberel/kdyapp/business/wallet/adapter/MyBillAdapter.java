/*
 * Renders BillEntity rows from the widget_bill_summary_item layout as a bill list grouped by date.
 * Each row shows order type, amount and, when present, a sub-account phone, and the first row of
 * each date also shows a date and weekday header. onBindViewHolder asks checkDataFirstPosition
 * whether the row opens its date group, and sends row clicks to the listener held by
 * BaseRecyclerAdapter.
 */
package com.obberel.kdyapp.business.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.BillEntity;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

public class MyBillAdapter extends BaseRecyclerAdapter<BillEntity, RecyclerView.ViewHolder> {

    public MyBillAdapter(Context context, List<BillEntity> list) {
        super(context, list);
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_bill_summary_item, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewInventoryHolder realHolder = (ViewInventoryHolder) holder;
        BillEntity entity = list.get(position);
        // The header shows only at the first list index whose date equals this row's date. For
        // example, dates [A, A, B] give headers at positions 0 and 2. Rows of one date must be
        // adjacent, or a later run of that date gets no header.
        if (checkDataFirstPosition(entity.getDate(), position)) {
            realHolder.mTextViewTime.setText(entity.getDate() + " " + entity.getWeek());
            realHolder.mTextViewTime.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text and hiding the view are both needed because a recycled holder may
            // still carry a header from an earlier row.
            realHolder.mTextViewTime.setText("");
            realHolder.mTextViewTime.setVisibility(View.GONE);
        }
        realHolder.mTextViewOrderType.setText(entity.getOrderTypeName());
        realHolder.mTextViewAmount.setText(entity.getAmount());
        // TextUtils.isEmpty is true for both null and an empty phone, and either case leaves the
        // account line blank. Otherwise the line reads as a sub-account label with the phone in
        // full-width parentheses.
        if (!TextUtils.isEmpty(entity.getSubaccountPhone())) {
            realHolder.mTextViewAccount.setText("子账号（" + entity.getSubaccountPhone() + "）");
        } else {
            realHolder.mTextViewAccount.setText("");
        }

        // A new listener is set on every bind, so a reused view reports the position captured at
        // its latest bind.
        realHolder.mLinearOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onItemClick(v, position);
            }
        });
    }

    private boolean checkDataFirstPosition(String time, int position) {
        // Scans from the top and stops at the first matching date, so every later row with that
        // date gets false.
        for (int i = 0;i < list.size();i++){
            if (list.get(i).getDate().equals(time)){
                if (position == i){
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }

    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewTime;
        private TextView mTextViewOrderType;
        private TextView mTextViewAmount;
        private LinearLayout mLinearOrder;
        private TextView mTextViewAccount;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mTextViewTime = itemView.findViewById(R.id.text_view_time);
            mTextViewOrderType = itemView.findViewById(R.id.text_view_order_type);
            mTextViewAmount = itemView.findViewById(R.id.text_view_amount);
            mLinearOrder = itemView.findViewById(R.id.linear_order);
            mTextViewAccount = itemView.findViewById(R.id.text_view_account);
        }
    }
}
