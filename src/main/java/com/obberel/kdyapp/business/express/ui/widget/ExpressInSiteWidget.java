/*
 * Row widget for one parcel stored at a site. It fills number, phone, store time, pay type and
 * cell group from a SiteExpressEntity and turns taps on three child layouts into
 * OnExpressItemClick callbacks. initView wires the call, log and take-code layouts once. Each
 * handler reads mOnExpressItemClick and mSiteExpress at tap time, so setSiteExpress and
 * setExpressItemClick can come in any order, and later calls take effect on the next tap.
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

public class ExpressInSiteWidget extends LinearLayout {


    /**
     * Same method set as ExpressSummaryWidget.OnExpressItemClick, but a separate type, so one
     * class serving both widgets must implement both interfaces.
     */
    public interface OnExpressItemClick {
        /** 更多包裹点击事件 */
        void onMoreExpressClick(int type, int position);
        void onCallMobileClick(String tel);
        void onCheckCodeClick(View v, String expressId, String receiveTel);
        void onViewLogClick(String expressId, String receiveTel, String expressNumber);
    }

    private OnExpressItemClick mOnExpressItemClick = null;
    /**
     * Holds the last entity passed to setSiteExpress, including null; the click handlers skip
     * their callback while it is null.
     */
    private SiteExpressEntity mSiteExpress = null;

    public ExpressInSiteWidget(Context context) {
        super(context);
        initView(context);
    }

    public ExpressInSiteWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_express_in_site_summary, this);
        LinearLayout layoutCallMobile = (LinearLayout) findViewById(R.id.layout_call_mobile);
        if (null != layoutCallMobile) {
            // Tapping the call layout passes the stored receiver phone to onCallMobileClick.
            layoutCallMobile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnExpressItemClick && null != mSiteExpress) {
                        mOnExpressItemClick.onCallMobileClick(mSiteExpress.getReceiveTel());
                    }
                }
            });
        }
        LinearLayout layoutExpressLog = (LinearLayout) findViewById(R.id.layout_express_log);
        if (null != layoutExpressLog) {
            // The log layout reports expressId, receiveTel and expressNumber, in that order, to
            // onViewLogClick.
            layoutExpressLog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnExpressItemClick && null != mSiteExpress) {
                        mOnExpressItemClick.onViewLogClick(mSiteExpress.getExpressId(), mSiteExpress.getReceiveTel(), mSiteExpress.getExpressNumber());
                    }
                }
            });
        }
        LinearLayout layoutTakeCode = (LinearLayout) findViewById(R.id.layout_take_code);
        if (null != layoutTakeCode) {
            layoutTakeCode.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnExpressItemClick && null != mSiteExpress) {
                        // The take-code layout is looked up again and passed as the View argument,
                        // followed by expressId and receiveTel.
                        mOnExpressItemClick.onCheckCodeClick(findViewById(R.id.layout_take_code), mSiteExpress.getExpressId(), mSiteExpress.getReceiveTel());
                    }
                }
            });
        }
    }


    /**
     * The entity is stored before any view is filled. There is no null guard: a null argument is
     * stored and then throws NullPointerException at the first getter reached.
     */
    public void setSiteExpress(SiteExpressEntity siteExpress) {
        this.mSiteExpress = siteExpress;
        TextView textViewExpressNumber = (TextView) findViewById(R.id.text_view_express_number);
        if (null != textViewExpressNumber) {
            textViewExpressNumber.setText(siteExpress.getExpressNumber());
        }
        TextView textViewMobile = (TextView) findViewById(R.id.text_view_mobile);
        if (null != textViewMobile) {
            textViewMobile.setText(siteExpress.getReceiveTel());
        }
        TextView textViewStoreTime = (TextView) findViewById(R.id.text_view_store_time);
        if (null != textViewStoreTime) {
            textViewStoreTime.setText(siteExpress.getStoreTime());
        }
        TextView textViewPayType = (TextView) findViewById(R.id.text_view_pay_type);
        if (null != textViewPayType) {
            textViewPayType.setText(siteExpress.getPayTypeDesc());
        }
        TextView textViewCellName = (TextView) findViewById(R.id.text_view_cell_name);
        if (null != textViewCellName) {
            textViewCellName.setText(siteExpress.getCellGroup());
        }
    }

    /**
     * Replaces any previous listener; null makes every tap a no-op.
     */
    public void setExpressItemClick(OnExpressItemClick l) {
        mOnExpressItemClick = l;
    }

}
