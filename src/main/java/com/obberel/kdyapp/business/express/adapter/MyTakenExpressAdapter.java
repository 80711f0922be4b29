/*
 * Shows one row per SiteExpressEntity with site, tracking number, receiver phone, storage time and
 * cell group, plus call, log and apply-monitor buttons. All button handlers forward to the single
 * OnExpressItemClickListener stored by setOnExpressItemClick. That listener is read only when a
 * button is tapped, so it must be set before the user taps. The apply-monitor button and its
 * divider appear only for certain monitor and app-express states, and their text colour depends on
 * the monitor status.
 */
package com.obberel.kdyapp.business.express.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;
import com.obberel.kdyapp.business.express.listener.OnExpressItemClickListener;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;
import com.obberel.kdyapp.utility.CommonUtils;

import java.util.List;

public class MyTakenExpressAdapter extends BaseRecyclerAdapter<SiteExpressEntity, RecyclerView.ViewHolder> {

    private OnExpressItemClickListener mOnExpressItemClick;

    public MyTakenExpressAdapter(Context context,List<SiteExpressEntity> list) {
        super(context, list);
    }

    public void setOnExpressItemClick(OnExpressItemClickListener mOnExpressItemClick) {
        this.mOnExpressItemClick = mOnExpressItemClick;
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_express_taken, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewInventoryHolder viewInventoryHolder = (ViewInventoryHolder) holder;
        SiteExpressEntity content = list.get(position);
        viewInventoryHolder.mTextViewSiteName.setText(content.getSiteName());
        viewInventoryHolder.mTextViewSiteAddress.setText(content.getSiteAddress());
        viewInventoryHolder.mTextViewExpressNumber.setText(content.getExpressNumber());
        viewInventoryHolder.mTextViewReceiverMobile.setText(content.getReceiveTel());
        viewInventoryHolder.mTextViewStoreTime.setText(content.getStoreTime());
        viewInventoryHolder.mTextViewCellName.setText(content.getCellGroup());
        // Because || short-circuits, getAppExpStatus is consulted only when the monitor status is
        // not -1, and it must then be non-null. For example, status -1 always hides the button,
        // status 0 with "2" shows it, and status 0 with "1" hides it.
        if(content.getMonitorStatus() == -1 || !content.getAppExpStatus().equals("2")) {
            viewInventoryHolder.mLayoutApplyMonitor.setVisibility(View.GONE);
            viewInventoryHolder.mViewApplyMonitorLine.setVisibility(View.GONE);
        }else {
            viewInventoryHolder.mLayoutApplyMonitor.setVisibility(View.VISIBLE);
            viewInventoryHolder.mViewApplyMonitorLine.setVisibility(View.VISIBLE);
        }
        // The colour is set whether or not the button is visible: status 90 gets colorSummary and
        // every other value gets colorBlue.
        if(content.getMonitorStatus() == 90){
            viewInventoryHolder.mTextViewApplyMonitor.setTextColor(mContext.getResources().getColor(R.color.colorSummary));
        }else {
            viewInventoryHolder.mTextViewApplyMonitor.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
        }
        viewInventoryHolder.mTextViewApplyMonitor.setText(content.getMonitorStatusDesc());
        // The call-mobile and call-phone buttons send identical arguments. The phone goes through
        // CommonUtils.checkStrNull with an empty fallback, while the log action below passes
        // getReceiveTel unchanged.
        viewInventoryHolder.mLayoutCallMobile.setOnClickListener(view -> {
            mOnExpressItemClick.onCallMobileClick(CommonUtils.checkStrNull(content.getReceiveTel(), ""), content.getExpressNumber());
        });
        viewInventoryHolder.mLayoutCallPhone.setOnClickListener(view -> {
            mOnExpressItemClick.onCallMobileClick(CommonUtils.checkStrNull(content.getReceiveTel(), ""), content.getExpressNumber());
        });
        viewInventoryHolder.mLayoutExpressLog.setOnClickListener(view -> {
            mOnExpressItemClick.onViewLogClick(content.getExpressId(),content.getReceiveTel(), content.getExpressNumber());
        });
        // The position is fixed at bind time, but the entity's getters run at click time, so a
        // change to the entity after binding still reaches the listener. The final argument is
        // always -1 from this adapter.
        viewInventoryHolder.mLayoutApplyMonitor.setOnClickListener(view -> {
            mOnExpressItemClick.onApplyMonitor(position,
                    content.getMonitorRequestId(),content.getExpressId(),
                    content.getExpressNumber(),content.getSiteManagerTel(),
                    content.getMonitorStatus(),-1);
        });
    }

    /**
     * Caches every text and button view in widget_express_taken once per holder.
     */
    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewSiteName;
        private TextView mTextViewSiteAddress;
        private TextView mTextViewExpressNumber;
        private TextView mTextViewReceiverMobile;
        private TextView mTextViewStoreTime;
        private TextView mTextViewCellName;
        private LinearLayout mLayoutCallMobile;
        private LinearLayout mLayoutExpressLog;
        private LinearLayout mLayoutCallPhone;
        private View mViewApplyMonitorLine;
        private LinearLayout mLayoutApplyMonitor;
        private TextView mTextViewApplyMonitor;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mTextViewSiteName = (TextView) itemView.findViewById(R.id.text_view_site_name);
            mTextViewSiteAddress = (TextView) itemView.findViewById(R.id.text_view_site_address);
            mTextViewExpressNumber = (TextView) itemView.findViewById(R.id.text_view_express_number);
            mTextViewReceiverMobile = (TextView) itemView.findViewById(R.id.text_view_receiver_mobile);
            mTextViewStoreTime = (TextView) itemView.findViewById(R.id.text_view_store_time);
            mTextViewCellName = (TextView) itemView.findViewById(R.id.text_view_cell_name);
            mLayoutCallMobile = (LinearLayout) itemView.findViewById(R.id.layout_call_mobile);
            mLayoutExpressLog = (LinearLayout) itemView.findViewById(R.id.layout_express_log);
            mLayoutCallPhone = (LinearLayout) itemView.findViewById(R.id.layout_call_phone);
            // Kept as a plain View without a cast, because only its visibility is ever changed.
            mViewApplyMonitorLine = itemView.findViewById(R.id.view_apply_monitor_line);
            mLayoutApplyMonitor = (LinearLayout) itemView.findViewById(R.id.layout_apply_monitor);
            mTextViewApplyMonitor = (TextView) itemView.findViewById(R.id.text_view_apply_monitor);
        }
    }

}
