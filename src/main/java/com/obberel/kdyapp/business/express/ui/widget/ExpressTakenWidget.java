/*
 * Displays one taken parcel as a card. It inflates its own layout, fills text views from a
 * SiteExpressEntity, and forwards taps on its call and log rows to an
 * ExpressInSiteWidget.OnExpressItemClick listener. showExpress stores the entity that the click
 * handlers read later. Taps therefore do nothing until showExpress has received a non-null entity
 * and setExpressItemClick has set a listener. Either may be called first, because the handlers
 * read both fields only when a tap happens.
 */
package com.obberel.kdyapp.business.express.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;

public class ExpressTakenWidget extends LinearLayout {

    /**
     * Last entity passed to showExpress. It stays null until then, and a later null argument does
     * not clear it.
     */
    private SiteExpressEntity mExpressEntity = null;
    /**
     * Receives call and log taps; while null, taps are dropped.
     */
    private ExpressInSiteWidget.OnExpressItemClick mOnExpressItemClick = null;

    public ExpressTakenWidget(Context context) {
        super(context);
        initView(context);
    }

    public ExpressTakenWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views directly under this
        // LinearLayout, so the findViewById calls below and in showExpress search them.
        inflater.inflate(R.layout.widget_express_taken, this);

        // Each row is optional in the layout; a missing row simply gets no listener.
        LinearLayout layoutCallMobile = (LinearLayout) findViewById(R.id.layout_call_mobile);
        if (layoutCallMobile != null) {
            layoutCallMobile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnExpressItemClick == null || mExpressEntity == null) return;
                    // Only the receiver phone is passed, not the whole entity.
                    mOnExpressItemClick.onCallMobileClick(mExpressEntity.getReceiveTel());
                }
            });
        }

        LinearLayout layoutExpressLog = (LinearLayout) findViewById(R.id.layout_express_log);
        if (layoutExpressLog != null) {
            layoutExpressLog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnExpressItemClick == null || mExpressEntity == null) return;
                    // Passes id, phone and tracking number in that order, matching the listener's
                    // parameter order.
                    mOnExpressItemClick.onViewLogClick(mExpressEntity.getExpressId(),
                            mExpressEntity.getReceiveTel(), mExpressEntity.getExpressNumber());
                }
            });
        }
    }

    public void setExpressItemClick(ExpressInSiteWidget.OnExpressItemClick listener) {
        mOnExpressItemClick = listener;
    }

    public void showExpress(SiteExpressEntity expressEntity) {
        if (expressEntity == null) return;
        mExpressEntity = expressEntity;

        TextView textViewSiteName = (TextView) findViewById(R.id.text_view_site_name);
        if (textViewSiteName != null) {
            textViewSiteName.setText(expressEntity.getSiteName());
        }

        TextView textViewSiteAddress = (TextView) findViewById(R.id.text_view_site_address);
        if (textViewSiteAddress != null) {
            textViewSiteAddress.setText(expressEntity.getSiteAddress());
        }

        TextView textViewExpressNumber = (TextView) findViewById(R.id.text_view_express_number);
        if (textViewExpressNumber != null) {
            textViewExpressNumber.setText(expressEntity.getExpressNumber());
        }

        TextView textViewMobile = (TextView) findViewById(R.id.text_view_receiver_mobile);
        if (textViewMobile != null) {
            textViewMobile.setText(expressEntity.getReceiveTel());
        }

        TextView textViewStoreTime = (TextView) findViewById(R.id.text_view_store_time);
        if (textViewStoreTime != null) {
            textViewStoreTime.setText(expressEntity.getStoreTime());
        }

        TextView textViewPayType = (TextView) findViewById(R.id.text_view_pay_type);
        if (textViewPayType != null) {
            textViewPayType.setText(expressEntity.getPayTypeDesc());
        }
        // Each text view is looked up again on every call. A missing view skips only that field,
        // and the remaining fields are still filled.
        TextView cellName = (TextView) findViewById(R.id.text_view_cell_name);
        if (cellName != null) {
            cellName.setText(expressEntity.getCellGroup());
        }
    }
}
