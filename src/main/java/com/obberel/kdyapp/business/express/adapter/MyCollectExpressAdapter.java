/*
 * Binds each CollectSummaryEntity in the inherited list to one row of a RecyclerView.
 * onCreateViewHolder inflates widget_collect_express and wraps it in ViewInventoryHolder, which
 * looks up the row's child views once. onBindViewHolder then copies the entity at the given
 * position into those cached views and attaches a row click handler that reports the view and
 * position to the inherited mOnClickListener.
 */
package com.obberel.kdyapp.business.express.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.CollectSummaryEntity;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

public class MyCollectExpressAdapter extends BaseRecyclerAdapter<CollectSummaryEntity, RecyclerView.ViewHolder> {


    public MyCollectExpressAdapter(Context context, List<CollectSummaryEntity> list) {
        super(context, list);
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_collect_express, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder here only ever returns ViewInventoryHolder;
        // adding a second view type would need a type check first.
        ViewInventoryHolder viewInventoryHolder = (ViewInventoryHolder) holder;
        CollectSummaryEntity collectSummaryEntity = list.get(position);
        // The handler is replaced on every bind and captures the position from that bind, so if
        // items move without a rebind, the click reports the old position.
        viewInventoryHolder.mLayoutCollectExpressItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onItemClick(v,position);
            }
        });
        viewInventoryHolder.mTextViewSiteName.setText(collectSummaryEntity.getSiteName());
        viewInventoryHolder.mTextViewSiteAddress.setText(collectSummaryEntity.getSiteAddress());
        viewInventoryHolder.mTextViewStoreTime.setText(collectSummaryEntity.getStoreTime());
        viewInventoryHolder.mTextViewCollectTime.setText(collectSummaryEntity.getCollectTime());
        // The send mark shows only when the entity has an express code; TextUtils.isEmpty treats
        // null and "" the same, so both hide the mark with GONE and free its space in the layout.
        viewInventoryHolder.mImageViewSendMark.setVisibility(TextUtils.isEmpty(collectSummaryEntity.getExpCode())?View.GONE:View.VISIBLE);
        viewInventoryHolder.mTextViewReceiverCity.setText(collectSummaryEntity.getReceiverCiteAddress());
        viewInventoryHolder.mTextViewIncome.setText(collectSummaryEntity.getSettleAmount());
    }

    /**
     * Caches the row's child views so that binding during a scroll does not search the view tree
     * again.
     */
    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayoutCollectExpressItem;
        private TextView mTextViewSiteName;
        private TextView mTextViewSiteAddress;
        private TextView mTextViewStoreTime;
        private TextView mTextViewCollectTime;
        private ImageView mImageViewSendMark;
        private TextView mTextViewReceiverCity;
        private TextView mTextViewIncome;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            // Each cast must match the widget type in widget_collect_express, or creating the
            // holder throws ClassCastException.
            mLayoutCollectExpressItem = (LinearLayout) itemView.findViewById(R.id.layout_collect_express_item);
            mTextViewSiteName = (TextView) itemView.findViewById(R.id.text_view_site_name);
            mTextViewSiteAddress = (TextView) itemView.findViewById(R.id.text_view_site_address);
            mTextViewStoreTime = (TextView) itemView.findViewById(R.id.text_view_store_time);
            mTextViewCollectTime = (TextView) itemView.findViewById(R.id.text_view_collect_time);
            mImageViewSendMark = (ImageView) itemView.findViewById(R.id.image_view_send_mark);
            mTextViewReceiverCity = (TextView) itemView.findViewById(R.id.text_view_receiver_city);
            mTextViewIncome = (TextView) itemView.findViewById(R.id.text_view_income);
        }
    }

}
