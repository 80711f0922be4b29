/*
 * Binds each ExpressEntity in a search result list to one parcel summary row. The entity's timeout
 * type, app status and monitor status decide which labels, status icon and action buttons show.
 * onCreateViewHolder inflates the row, and ViewInventoryHolder looks up its child views once;
 * onBindViewHolder then fills text, toggles visibility and wires click handlers. Every click goes
 * to the OnExpressItemClickListener set through setOnExpressItemClick; renew and monitor clicks
 * also carry the row position and the type given to the constructor. Because rows are recycled,
 * most conditions set visibility in both branches so a reused row does not keep the previous
 * parcel's state.
 */
package com.obberel.kdyapp.business.express.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.ExpressEntity;
import com.obberel.kdyapp.business.express.listener.OnExpressItemClickListener;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

public class SearchExpressAdapter extends BaseRecyclerAdapter<ExpressEntity, RecyclerView.ViewHolder> {

    /**
     * Receives every row action. The click lambdas call it without a null check, so
     * setOnExpressItemClick must be called before any row can be clicked.
     */
    private OnExpressItemClickListener mOnExpressItemClick;

    /**
     * Caller-supplied value that is passed back unchanged with each renew and monitor click; the
     * adapter never reads it otherwise.
     */
    private int type;

    public SearchExpressAdapter(Context context, List<ExpressEntity> list, int type) {
        super(context, list);
        this.type = type;
    }

    public void setOnExpressItemClick(OnExpressItemClickListener onExpressItemClick) {
        mOnExpressItemClick = onExpressItemClick;

    }

    /**
     * Caches the child views of one inflated widget_express_summary row so binding needs no
     * lookups; each cast assumes the view with that id in the layout has that type.
     */
    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewSiteName;
        private TextView mTextViewSiteAddress;
        private TextView mTextViewExpressNumber;
        private TextView mTextViewReceiverMobile;
        private TextView mTextViewStoreTime;
        private TextView mTextViewStoreTime1;
        private TextView mTextViewCellName;
        private ImageView mImageViewExpressStatus;
        private View mViewSplitLine;
        private LinearLayout mLayoutTakeCode;
        private LinearLayout mLayoutCallMobile;
        private LinearLayout mLayoutExpressLog;

        private View mViewApplyMonitorLine;
        private LinearLayout mLayoutApplyMonitor;
        private TextView mTextViewApplyMonitor;

        private LinearLayout mLayoutCallPhone;
        private LinearLayout mLayoutRenewRestore;
        private TextView mTextViewRenewRestore;
        private View mViewRenewRestoreLine;
        private View mViewCallMobileLine;

        private RelativeLayout mRelativeLayoutRetention;
        private TextView mTextViewTimeoutType;
        private TextView mTextViewStrandedTime;
        private LinearLayout mLinearLayoutTextViewStoreTime1;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mTextViewSiteName = (TextView) itemView.findViewById(R.id.text_view_site_name);
            mTextViewSiteAddress = (TextView) itemView.findViewById(R.id.text_view_site_address);
            mTextViewExpressNumber = (TextView) itemView.findViewById(R.id.text_view_express_number);
            mTextViewReceiverMobile = (TextView) itemView.findViewById(R.id.text_view_receiver_mobile);
            mTextViewStoreTime = (TextView) itemView.findViewById(R.id.text_view_store_time);
            mTextViewStoreTime1 = (TextView) itemView.findViewById(R.id.text_view_store_time1);
            mTextViewCellName = (TextView) itemView.findViewById(R.id.text_view_cell_name);
            mImageViewExpressStatus = (ImageView) itemView.findViewById(R.id.image_view_express_status);
            mViewSplitLine = itemView.findViewById(R.id.view_split_line);
            mLayoutTakeCode = (LinearLayout) itemView.findViewById(R.id.layout_take_code);
            mLayoutCallMobile = (LinearLayout) itemView.findViewById(R.id.layout_call_mobile);
            mLayoutExpressLog = (LinearLayout) itemView.findViewById(R.id.layout_express_log);

            mViewApplyMonitorLine = itemView.findViewById(R.id.view_apply_monitor_line);
            mLayoutApplyMonitor = (LinearLayout) itemView.findViewById(R.id.layout_apply_monitor);
            mTextViewApplyMonitor = (TextView) itemView.findViewById(R.id.text_view_apply_monitor);

            mLayoutCallPhone = (LinearLayout) itemView.findViewById(R.id.layout_call_phone);
            mLayoutRenewRestore = (LinearLayout) itemView.findViewById(R.id.layout_renew_restore);
            mTextViewRenewRestore = (TextView) itemView.findViewById(R.id.text_view_renew_restore);
            mViewRenewRestoreLine = itemView.findViewById(R.id.view_renew_restore_line);
            mViewCallMobileLine = itemView.findViewById(R.id.view_call_mobile_line);

            mRelativeLayoutRetention = (RelativeLayout) itemView.findViewById(R.id.relative_layout_retention);
            mTextViewTimeoutType = (TextView) itemView.findViewById(R.id.text_view_timeout_type);
            mTextViewStrandedTime = (TextView) itemView.findViewById(R.id.text_view_stranded_time);
            mLinearLayoutTextViewStoreTime1 = (LinearLayout) itemView.findViewById(R.id.linear_layout_text_view_store_time1);

        }
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout's root parameters
        // apply while RecyclerView attaches the row itself; viewType is ignored because every row
        // uses this one layout.
        View view = mInflater.inflate(R.layout.widget_express_summary, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder returns only ViewInventoryHolder.
        ViewInventoryHolder viewInventoryHolder = (ViewInventoryHolder) holder;

        // Final so the click lambdas below capture the entity of this bind, not whatever the row
        // shows later.
        final ExpressEntity expressEntity = list.get(position);

        viewInventoryHolder.mTextViewSiteName.setText(expressEntity.getSiteName());
        viewInventoryHolder.mTextViewSiteAddress.setText(expressEntity.getSiteAddress());
        viewInventoryHolder.mTextViewExpressNumber.setText(expressEntity.getExpressNumber());
        viewInventoryHolder.mTextViewReceiverMobile.setText(expressEntity.getReceiveTel());
        // The same store time is shown twice: with a prefix here, and plain in
        // mTextViewStoreTime1, whose container appears only when there is no timeout badge.
        viewInventoryHolder.mTextViewStoreTime.setText("入柜时间: " + expressEntity.getStoreTime());
        viewInventoryHolder.mTextViewStoreTime1.setText(expressEntity.getStoreTime());
        viewInventoryHolder.mTextViewCellName.setText(expressEntity.getCellGroup());

        viewInventoryHolder.mTextViewStrandedTime.setText("已滞留" + expressEntity.getStrandedTime());

        // Timeout type is compared as a string and must be non-null. Only "1" and "2" restyle the
        // badge; any other value leaves the recycled text and background, which stay unseen
        // because the retention block is hidden below.
        if (expressEntity.getTimeoutType().equals("1")) {
            viewInventoryHolder.mTextViewTimeoutType.setText("用户取件超时");
            viewInventoryHolder.mTextViewTimeoutType.setBackgroundResource(R.drawable.drawable_background_orange_yellow_circle);
        } else if (expressEntity.getTimeoutType().equals("2")) {
            viewInventoryHolder.mTextViewTimeoutType.setText("存件超时");
            viewInventoryHolder.mTextViewTimeoutType.setBackgroundResource(R.drawable.drawable_background_red_circle);
        }

        // The retention block (badge plus stranded time) and the plain store time row are mutually
        // exclusive. For example, type "2" shows the red badge and hides the store time row, while
        // type "0" does the reverse.
        if (expressEntity.getTimeoutType().equals("1") || expressEntity.getTimeoutType().equals("2")) {
            viewInventoryHolder.mRelativeLayoutRetention.setVisibility(View.VISIBLE);
            viewInventoryHolder.mLinearLayoutTextViewStoreTime1.setVisibility(View.GONE);
        } else {
            viewInventoryHolder.mRelativeLayoutRetention.setVisibility(View.GONE);
            viewInventoryHolder.mLinearLayoutTextViewStoreTime1.setVisibility(View.VISIBLE);
        }

        // App status picks the icon and which of two call buttons shows. "0" and "2" use
        // mLayoutCallMobile with its divider, while "1", "3" and "8" use mLayoutCallPhone plus the
        // renew button and its divider.
        if (expressEntity.getAppExpStatus().equals("0")) {
            viewInventoryHolder.mImageViewExpressStatus.setBackgroundResource(R.mipmap.icon_express_normal);
            viewInventoryHolder.mLayoutCallPhone.setVisibility(View.GONE);
            viewInventoryHolder.mLayoutRenewRestore.setVisibility(View.GONE);
            viewInventoryHolder.mViewRenewRestoreLine.setVisibility(View.GONE);
            viewInventoryHolder.mViewCallMobileLine.setVisibility(View.VISIBLE);
            viewInventoryHolder.mLayoutCallMobile.setVisibility(View.VISIBLE);
        } else if (expressEntity.getAppExpStatus().equals("1") || expressEntity.getAppExpStatus().equals("3") || expressEntity.getAppExpStatus().equals("8")) {
            // Status "8" shares the renew layout but keeps the normal icon; "1" and "3" get the
            // timeout icon.
            if (expressEntity.getAppExpStatus().equals("8")) {
                viewInventoryHolder.mImageViewExpressStatus.setBackgroundResource(R.mipmap.icon_express_normal);
            } else {
                viewInventoryHolder.mImageViewExpressStatus.setBackgroundResource(R.mipmap.icon_express_timeout);
            }
            viewInventoryHolder.mLayoutCallPhone.setVisibility(View.VISIBLE);
            viewInventoryHolder.mLayoutRenewRestore.setVisibility(View.VISIBLE);
            viewInventoryHolder.mViewRenewRestoreLine.setVisibility(View.VISIBLE);
            viewInventoryHolder.mViewCallMobileLine.setVisibility(View.GONE);
            viewInventoryHolder.mLayoutCallMobile.setVisibility(View.GONE);

            // The label follows the entity's in-progress flag, so a rebind after that flag changes
            // shows the progress text.
            if (expressEntity.isRenewReStoreing()) {
                viewInventoryHolder.mTextViewRenewRestore.setText("重投中...");
            } else {
                viewInventoryHolder.mTextViewRenewRestore.setText("重投入柜");
            }

            // Blue only when renew is offered (1) and the parcel is not already renewed (0); every
            // other combination uses the summary grey. The button still stays visible and
            // clickable either way.
            if (expressEntity.getIsShowRenewReStore() == 1 && expressEntity.getIsRenewExp() == 0) {
                viewInventoryHolder.mTextViewRenewRestore.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            } else {
                viewInventoryHolder.mTextViewRenewRestore.setTextColor(mContext.getResources().getColor(R.color.colorSummary));
            }
        } else if (expressEntity.getAppExpStatus().equals("2")) {
            viewInventoryHolder.mImageViewExpressStatus.setBackgroundResource(R.mipmap.icon_express_finish);
            viewInventoryHolder.mLayoutCallPhone.setVisibility(View.GONE);
            viewInventoryHolder.mLayoutRenewRestore.setVisibility(View.GONE);
            viewInventoryHolder.mViewRenewRestoreLine.setVisibility(View.GONE);
            viewInventoryHolder.mViewCallMobileLine.setVisibility(View.VISIBLE);
            viewInventoryHolder.mLayoutCallMobile.setVisibility(View.VISIBLE);
        }

        // The take code action and its split line are hidden only for status "2".
        if (expressEntity.getAppExpStatus().equals("2")) {
            viewInventoryHolder.mViewSplitLine.setVisibility(View.GONE);
            viewInventoryHolder.mLayoutTakeCode.setVisibility(View.GONE);
        } else {
            viewInventoryHolder.mViewSplitLine.setVisibility(View.VISIBLE);
            viewInventoryHolder.mLayoutTakeCode.setVisibility(View.VISIBLE);
        }

        // The monitor request is offered only for status "2" with a monitor status other than -1.
        // For example, status "2" with monitor status 0 shows it, and status "1" with 0 hides it.
        if (expressEntity.getMonitorStatus() != -1 && expressEntity.getAppExpStatus().equals("2")) {
            viewInventoryHolder.mLayoutApplyMonitor.setVisibility(View.VISIBLE);
            viewInventoryHolder.mViewApplyMonitorLine.setVisibility(View.VISIBLE);
        } else {
            viewInventoryHolder.mLayoutApplyMonitor.setVisibility(View.GONE);
            viewInventoryHolder.mViewApplyMonitorLine.setVisibility(View.GONE);
        }

        // Monitor status 90 greys the label and any other value makes it blue; the colour and the
        // description text are set even when the layout is hidden.
        if (expressEntity.getMonitorStatus() == 90) {
            viewInventoryHolder.mTextViewApplyMonitor.setTextColor(mContext.getResources().getColor(R.color.colorSummary));
        } else {
            viewInventoryHolder.mTextViewApplyMonitor.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
        }
        viewInventoryHolder.mTextViewApplyMonitor.setText(expressEntity.getMonitorStatusDesc());

        // Both call buttons fire the same callback with the phone and express number; each status
        // shows only one of them.
        viewInventoryHolder.mLayoutCallMobile.setOnClickListener(v -> mOnExpressItemClick.onCallMobileClick(expressEntity.getReceiveTel(), expressEntity.getExpressNumber()));

        viewInventoryHolder.mLayoutCallPhone.setOnClickListener(v -> mOnExpressItemClick.onCallMobileClick(expressEntity.getReceiveTel(), expressEntity.getExpressNumber()));
        viewInventoryHolder.mLayoutExpressLog.setOnClickListener(v -> mOnExpressItemClick.onViewLogClick(expressEntity.getExpressId(), expressEntity.getReceiveTel(), expressEntity.getExpressNumber()));
        viewInventoryHolder.mLayoutTakeCode.setOnClickListener(v -> mOnExpressItemClick.onCheckCodeClick(v, expressEntity.getExpressId(), expressEntity.getReceiveTel()));
        // Renew sends only type and the bind-time position, not the entity, so the receiver must
        // resolve the item from that position.
        viewInventoryHolder.mLayoutRenewRestore.setOnClickListener(v -> mOnExpressItemClick.onRenewClick(type, position));
        // The monitor callback gets everything it needs in one call: position, monitor request and
        // express ids, express number, site manager phone, current monitor status and type.
        viewInventoryHolder.mLayoutApplyMonitor.setOnClickListener(v -> mOnExpressItemClick.onApplyMonitor(
                position,
                expressEntity.getMonitorRequestId(),
                expressEntity.getExpressId(),
                expressEntity.getExpressNumber(),
                expressEntity.getSiteManagerTel(),
                expressEntity.getMonitorStatus(), type));
    }
}
