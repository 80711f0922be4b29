/*
 * Clickable summary card for one collected parcel. showSummaryExpress stores the entity and fills
 * the site, time, city and amount fields. A whole-widget click listener set up at construction
 * reports that stored entity's order id to the registered OnCollectItemClickListener. The listener
 * and entity can be supplied in either order because both are checked only when a click happens.
 */
package com.obberel.kdyapp.business.express.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.CollectSummaryEntity;

import org.apache.commons.lang3.StringUtils;

public class CollectSummaryWidget extends LinearLayout {

    /**
     * Set only by showSummaryExpress and read by the click handler; it stays null until a non-null
     * entity is shown.
     */
    protected CollectSummaryEntity mCollectSummaryEntity = null;
    protected OnCollectItemClickListener mOnCollectItemClick = null;

    public interface OnCollectItemClickListener {
        void onItemClick(String orderId);
    }

    public CollectSummaryWidget(Context context) {
        super(context);
        initView(context);
    }

    public CollectSummaryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_collect_express, this);
        // The listener is on the widget itself, so a tap anywhere on it counts; it does nothing
        // until both a listener and an entity are present.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(getClass().getName(), "onItemClick");
                if (null != mOnCollectItemClick && null != mCollectSummaryEntity) {
                    mOnCollectItemClick.onItemClick(mCollectSummaryEntity.getOrderId());
                }
            }
        });
    }

    /**
     * A null argument returns before the stored entity is touched, so the card and its click keep
     * the earlier order.
     */
    public void showSummaryExpress(CollectSummaryEntity collectSummaryEntity) {
        if (collectSummaryEntity == null) {
            return;
        }
        this.mCollectSummaryEntity = collectSummaryEntity;
        TextView textViewSiteName = (TextView) findViewById(R.id.text_view_site_name);
        if (textViewSiteName != null) {
            textViewSiteName.setText(collectSummaryEntity.getSiteName());
        }
        TextView textViewSiteAddress = (TextView) findViewById(R.id.text_view_site_address);
        if (textViewSiteAddress != null) {
            textViewSiteAddress.setText(collectSummaryEntity.getSiteAddress());
        }
        TextView textViewStoreTime = (TextView) findViewById(R.id.text_view_store_time);
        if (textViewStoreTime != null) {
            textViewStoreTime.setText(collectSummaryEntity.getStoreTime());
        }
        TextView textViewCollectTime = (TextView) findViewById(R.id.text_view_collect_time);
        if (textViewCollectTime != null) {
            textViewCollectTime.setText(collectSummaryEntity.getCollectTime());
        }
        ImageView imageViewSendMark = (ImageView) findViewById(R.id.image_view_send_mark);
        if (imageViewSendMark != null) {
            // StringUtils.isEmpty is true for both a null and an empty expCode, so either hides
            // the mark and frees its space; any other value shows it.
            imageViewSendMark.setVisibility(StringUtils.isEmpty(collectSummaryEntity.getExpCode()) ? View.GONE : View.VISIBLE);
        }
        TextView textViewReceiverCity = (TextView) findViewById(R.id.text_view_receiver_city);
        if (textViewReceiverCity != null) {
            textViewReceiverCity.setText(collectSummaryEntity.getReceiverCiteAddress());
        }
        TextView textViewIncome = (TextView) findViewById(R.id.text_view_income);
        if (textViewIncome != null) {
            textViewIncome.setText(collectSummaryEntity.getSettleAmount());
        }
    }


    /**
     * Replaces any previous listener; passing null turns clicks into no-ops.
     */
    public void setOnCollectItemClickListener(OnCollectItemClickListener l) {
        mOnCollectItemClick = l;
    }
}
