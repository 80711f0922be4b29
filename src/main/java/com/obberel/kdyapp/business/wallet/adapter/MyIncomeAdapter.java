/*
 * Shows the same date-grouped list as the bill adapter, but for IncomeEntity rows. It reuses the
 * widget_bill_summary_item layout, shows a date and weekday header on the first row of each date,
 * and fills in order type and amount. There is no account line, and the holder binds only four
 * views of that layout.
 */
package com.obberel.kdyapp.business.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.IncomeEntity;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

public class MyIncomeAdapter extends BaseRecyclerAdapter<IncomeEntity, RecyclerView.ViewHolder> {

    public MyIncomeAdapter(Context context, List<IncomeEntity> list) {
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
        IncomeEntity entity = list.get(position);
        // checkDataFirstPosition returns true only when this position is the lowest index with the
        // same date, so a list ordered by date shows one header per day.
        if (checkDataFirstPosition(entity.getDate(), position)){
            realHolder.mTextViewTime.setText(entity.getDate()+" "+entity.getWeek());
            realHolder.mTextViewTime.setVisibility(View.VISIBLE);
        }else{
            // Resets holders that are recycled after showing a header.
            realHolder.mTextViewTime.setText("");
            realHolder.mTextViewTime.setVisibility(View.GONE);
        }
        realHolder.mTextViewOrderType.setText(entity.getOrderTypeName());
        realHolder.mTextViewAmount.setText(entity.getAmount());

        // Clicks on the order row go to the base class's listener, along with the position
        // captured at bind time.
        realHolder.mLinearOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onItemClick(v, position);
            }
        });
    }

    private boolean checkDataFirstPosition(String time, int position) {
        // Scans from the top and returns on the first matching date, giving false for every later
        // row with that date. When no row matches, it also returns false.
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

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mTextViewTime = itemView.findViewById(R.id.text_view_time);
            mTextViewOrderType = itemView.findViewById(R.id.text_view_order_type);
            mTextViewAmount = itemView.findViewById(R.id.text_view_amount);
            mLinearOrder = itemView.findViewById(R.id.linear_order);
        }
    }
}
