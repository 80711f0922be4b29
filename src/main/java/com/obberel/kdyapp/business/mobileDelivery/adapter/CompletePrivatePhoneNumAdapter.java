/*
 * Shows each string of the list as one RecyclerView row and colours the same set of character
 * indices blue in every row. A tap on a row's container is passed with its adapter position to the
 * item-click listener held by the base adapter.
 */
package com.obberel.kdyapp.business.mobileDelivery.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 手机尾号弹窗列表
 */

public class CompletePrivatePhoneNumAdapter extends BaseRecyclerAdapter<String,RecyclerView.ViewHolder> {

    /**
     * Character indices into each row's string, applied identically to all rows. Each index must
     * be below that row's length, since it starts a one-character span.
     */
    private List<Integer> mHighlightedPosition; //高亮显示位置

    public CompletePrivatePhoneNumAdapter(Context context, List<String> list,List<Integer> highlightedPosition) {
        super(context, list);
        mHighlightedPosition = highlightedPosition;
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.complete_private_phone_nimber_pop_item, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewInventoryHolder viewHolder = (ViewInventoryHolder) holder;

        String string = list.get(position);

        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        // Each index i gets its own span covering [i, i+1), so index 3 of "13812345678" tints only
        // the fourth character. A new span object is made per index because setting one span
        // instance again moves it instead of adding a second range.
        for (int highlightedPosition : mHighlightedPosition){
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBlue));
            builder.setSpan(foregroundColorSpan, highlightedPosition, highlightedPosition+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        viewHolder.mTextViewPhoneNum.setText(builder);

        viewHolder.mLinearLayout.setOnClickListener(v -> {
            mOnClickListener.onItemClick(v,position);
        });
    }

    protected class ViewInventoryHolder extends RecyclerView.ViewHolder{

        private TextView mTextViewPhoneNum;
        private LinearLayout mLinearLayout;

        public ViewInventoryHolder(View itemView) {
            super(itemView);

            mLinearLayout = itemView.findViewById(R.id.linear_layout);
            mTextViewPhoneNum = itemView.findViewById(R.id.text_view_phone_num);
        }
    }

}
