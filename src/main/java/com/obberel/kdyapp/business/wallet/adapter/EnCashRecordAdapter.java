/*
 * Binds a list of EnCashRecordEntity rows into a RecyclerView, one widget_encash_record row per
 * entry, showing the apply date, the amount after a yuan sign, and a status icon.
 * onCreateViewHolder inflates the row and caches its three views in ViewInventoryHolder.
 * onBindViewHolder then takes the entity at the position from the list field held by
 * BaseRecyclerAdapter and fills those cached views.
 */
package com.obberel.kdyapp.business.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.EnCashRecordEntity;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

public class EnCashRecordAdapter extends BaseRecyclerAdapter<EnCashRecordEntity, RecyclerView.ViewHolder> {

    public EnCashRecordAdapter(Context context, List<EnCashRecordEntity> list) {
        super(context, list);
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_encash_record, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewInventoryHolder
        // instances.
        ViewInventoryHolder realHolder = (ViewInventoryHolder) holder;
        EnCashRecordEntity entity = list.get(position);
        realHolder.mTextViewDatetime.setText(entity.getApplyDate());
        realHolder.mTextViewAmount.setText("￥" + entity.getEncashAmt());
        // State is compared as the string "2". That value selects the complete icon, and every
        // other value, including unknown ones, shows the processing icon.
        if (entity.getState().equals("2")) {
            realHolder.mImageViewRecordStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_complete));
        } else {
            realHolder.mImageViewRecordStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_processing));
        }
    }

    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewDatetime;
        private TextView mTextViewAmount;
        private ImageView mImageViewRecordStatus;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mTextViewDatetime = itemView.findViewById(R.id.text_view_datetime);
            mTextViewAmount = itemView.findViewById(R.id.text_view_amount);
            mImageViewRecordStatus = itemView.findViewById(R.id.image_view_record_status);
        }
    }
}
