/*
 * Summary card for one searched parcel. showExpress stores an ExpressEntity and fills the site,
 * number, phone, time, pay type and cell fields. It then uses the app status string to choose a
 * status icon and to show or hide the split line and take-code area. Click handlers on the call,
 * log and take-code layouts are attached once in initView. They forward the stored entity's data
 * to the OnExpressItemClick listener, checking the listener and the entity at tap time.
 */
package com.obberel.kdyapp.business.express.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.ExpressEntity;

public class ExpressSummaryWidget extends LinearLayout {


    /**
     * Mirrors ExpressInSiteWidget.OnExpressItemClick method for method but is a distinct type.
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
     * Set only by showExpress after its null check, so once non-null it never returns to null.
     */
    private ExpressEntity mExpressEntity = null;

    public ExpressSummaryWidget(Context context) {
        super(context);
        initView(context);
    }

    public ExpressSummaryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_express_summary, this);
        LinearLayout layoutCallMobile = (LinearLayout) findViewById(R.id.layout_call_mobile);
        if (null != layoutCallMobile) {
            layoutCallMobile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnExpressItemClick && null != mExpressEntity) {
                        mOnExpressItemClick.onCallMobileClick(mExpressEntity.getReceiveTel());
                    }
                }
            });
        }
        // The log layout reports expressId, receiveTel and expressNumber to onViewLogClick.
        LinearLayout layoutExpressLog = (LinearLayout) findViewById(R.id.layout_express_log);
        if (null != layoutExpressLog) {
            layoutExpressLog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnExpressItemClick && null != mExpressEntity) {
                        mOnExpressItemClick.onViewLogClick(mExpressEntity.getExpressId(), mExpressEntity.getReceiveTel(), mExpressEntity.getExpressNumber());
                    }
                }
            });
        }
        LinearLayout layoutTakeCode = (LinearLayout) findViewById(R.id.layout_take_code);
        if (null != layoutTakeCode) {
            layoutTakeCode.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnExpressItemClick && null != mExpressEntity) {
                        // Passes the take-code layout as the View argument; once showExpress hides
                        // that layout for status "2" it cannot be tapped, so this callback does
                        // not fire for such parcels.
                        mOnExpressItemClick.onCheckCodeClick(findViewById(R.id.layout_take_code), mExpressEntity.getExpressId(), mExpressEntity.getReceiveTel());
                    }
                }
            });
        }
    }

    public void setExpressItemClick(OnExpressItemClick l) {
        mOnExpressItemClick = l;
    }

    /**
     * A null entity returns early and leaves the previous entity and display. getAppExpStatus must
     * not return null, since equals is called directly on it.
     */
    public void showExpress(ExpressEntity expressEntity) {
        if(expressEntity == null) {
            return;
        }
        this.mExpressEntity = expressEntity;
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
        TextView textViewReceiverMobile = (TextView) findViewById(R.id.text_view_receiver_mobile);
        if (textViewReceiverMobile != null) {
            textViewReceiverMobile.setText(expressEntity.getReceiveTel());
        }
        TextView textViewStoreTime = (TextView) findViewById(R.id.text_view_store_time);
        if (textViewStoreTime != null) {
            textViewStoreTime.setText(expressEntity.getStoreTime());
        }
        TextView textViewPayType = (TextView) findViewById(R.id.text_view_pay_type);
        if (textViewPayType != null) {
            textViewPayType.setText(expressEntity.getPayTypeDesc());
        }
        TextView textViewCellName = (TextView) findViewById(R.id.text_view_cell_name);
        if (textViewCellName != null) {
            textViewCellName.setText(expressEntity.getCellGroup());
        }
        ImageView imageViewExpressStatus = (ImageView) findViewById(R.id.image_view_express_status);
        if (imageViewExpressStatus != null) {
            // Status "0" gives the normal icon, "1" the timeout icon and "2" the finish icon; any
            // other value leaves the background as it was, which on a card shown before is the
            // previous parcel's icon.
            if (expressEntity.getAppExpStatus().equals("0")) {
                imageViewExpressStatus.setBackground(getResources().getDrawable(R.mipmap.icon_express_normal, null));
            } else if (expressEntity.getAppExpStatus().equals("1")) {
                imageViewExpressStatus.setBackground(getResources().getDrawable(R.mipmap.icon_express_timeout, null));
            }  else if (expressEntity.getAppExpStatus().equals("2")) {
                imageViewExpressStatus.setBackground(getResources().getDrawable(R.mipmap.icon_express_finish, null));
            }

        }
        // Status "2" hides both the split line and the take-code layout with GONE, freeing their
        // space; any other status makes them visible again, so a card first shown with "2"
        // recovers when shown with "1". Example: "1" sets the timeout icon with both views
        // visible.
        View viewSpace = findViewById(R.id.view_split_line);
        if (null != viewSpace) {
            viewSpace.setVisibility(expressEntity.getAppExpStatus().equals("2") ? View.GONE : View.VISIBLE);
        }
        LinearLayout layoutTakeCode = (LinearLayout) findViewById(R.id.layout_take_code);
        if (null != layoutTakeCode) {
            layoutTakeCode.setVisibility(expressEntity.getAppExpStatus().equals("2") ? View.GONE : View.VISIBLE);
        }
    }


}
