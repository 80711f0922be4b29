/*
 * Binds stranded parcels into rows that show the express number, receiver phone, store time, cell
 * group, a stranded-time label, an optional timeout badge and a re-store button. Tap areas forward
 * to OnExpressItemClickListener, which is called without a null check, so it must be set before
 * rows are tapped. Four entity fields decide whether the re-store button looks active or greyed.
 * Its tap is always forwarded with the constructor position and the row position, so the listener
 * decides what a tap on a greyed button does.
 */
package com.obberel.kdyapp.business.express.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;
import com.obberel.kdyapp.business.express.listener.OnExpressItemClickListener;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 快件中心 -滞留件
 */
public class ExpressRetentionAdapter extends BaseRecyclerAdapter<SiteExpressEntity, RecyclerView.ViewHolder>
{

    private OnExpressItemClickListener mOnExpressItemClick = null;
    /**
     * Fixed at construction and passed back unchanged in onRenewClick, so one listener shared by
     * several adapters can tell them apart.
     */
    private int mPosition = 0;

    public ExpressRetentionAdapter(int position, Context context, List<SiteExpressEntity> list)
    {
        super(context, list);
        mPosition = position;
    }

    public void setOnExpressItemClick(OnExpressItemClickListener mOnExpressItemClick)
    {
        this.mOnExpressItemClick = mOnExpressItemClick;
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.widget_express_retention, parent, false);
        return new ViewInventoryHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {

        // The cast holds because onCreateViewHolder only creates ViewInventoryHolder. Listeners
        // are replaced on every bind, so a recycled holder captures the entity now at this
        // position.
        ViewInventoryHolder holder = (ViewInventoryHolder) viewHolder;
        final SiteExpressEntity content = list.get(position);

        holder.mLayoutCallMobile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The mobile and phone areas both call onCallMobileClick with the same arguments,
                // so the two areas behave the same.
                mOnExpressItemClick.onCallMobileClick(content.getReceiveTel(), content.getExpressNumber());
            }
        });

        //拨打客户手机电话
        holder.mLayoutCallPhone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mOnExpressItemClick.onCallMobileClick(content.getReceiveTel(), content.getExpressNumber());
            }
        });

        //物流跟踪记录界面
        holder.mLayoutExpressLog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mOnExpressItemClick.onViewLogClick(content.getExpressId(), content.getReceiveTel(), content.getExpressNumber());
            }
        });

        //获取取货码对话框
        holder.mLayoutTakeCode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mOnExpressItemClick.onCheckCodeClick(v, content.getExpressId(), content.getReceiveTel());
            }
        });

        /**
         * 验证设置重投入柜按钮
         * appExpStatus:转态 5：滞留件，6：退回,
         * isRenewExp: 重投状态 0 未重投,1 已重投,
         * isShowRenewReStore: 是否展示重投入柜按钮。1 展示，0 不展示,
         * isRenewReStoreing 是否为重投入柜中
         */
        if(!TextUtils.isEmpty(content.getAppExpStatus())
                && (content.getAppExpStatus().equals("5") || content.getAppExpStatus().equals("6")) && content.getIsRenewExp() == 0 && content.getIsShowRenewReStore() == 1){
            // The button is active only when the status is "5" or "6", isRenewExp is 0 and
            // isShowRenewReStore is 1. For example, status "5" with isRenewExp 1 falls to the grey
            // branch. The isEmpty check keeps equals from running on a null status.
            holder.mTextViewRenewRestore.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            // While a re-store is in progress, the label switches to the in-progress text but
            // keeps the active colour.
            if(content.isRenewReStoreing()) {
                holder.mTextViewRenewRestore.setText("重投中...");
            }else {
                holder.mTextViewRenewRestore.setText("重投入柜");
            }
        }
        else{
            // The colour is greyed and the label is set back to the plain renew text.
            holder.mTextViewRenewRestore.setTextColor(mContext.getResources().getColor(R.color.colorSummary));
            holder.mTextViewRenewRestore.setText("重投入柜");
        }

        //重新入柜
        holder.mLayoutRenewRestore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // position is the row index captured at bind time and is refreshed only when the
                // row is bound again.
                mOnExpressItemClick.onRenewClick( mPosition,  position);
            }
        });

        //超时类型 1:取件超时 , 2:存件超时，
        if(content.getTimeoutType().equals("1")){
            // Timeout type "1" shows the pickup-timeout badge on an orange-yellow background, "2"
            // shows the storage-timeout badge on red, and any other value hides the badge.
            // getTimeoutType is compared with equals, so it must not be null.
            holder.mTextViewTimeoutType.setText("用户取件超时");
            holder.mTextViewTimeoutType.setBackgroundResource(R.drawable.drawable_background_orange_yellow_circle);//设置背景
            holder.mTextViewTimeoutType.setVisibility(View.VISIBLE);
        }else if(content.getTimeoutType().equals("2")){
            holder.mTextViewTimeoutType.setText("存件超时");
            holder.mTextViewTimeoutType.setBackgroundResource(R.drawable.drawable_background_red_circle);//设置背景
            holder.mTextViewTimeoutType.setVisibility(View.VISIBLE);
        }else{
            // GONE removes the badge's space, unlike INVISIBLE. Setting visibility in every branch
            // keeps a recycled row from showing a stale badge.
            holder.mTextViewTimeoutType.setVisibility(View.GONE);
        }

        holder.mTextViewExpressNumber.setText(content.getExpressNumber());
        holder.mTextViewMobile.setText(content.getReceiveTel());
        // The store time and stranded time get fixed label prefixes, while the number, phone and
        // cell group are shown as given.
        holder.mTextViewStoreTime.setText("入柜时间: " +  content.getStoreTime());
        holder.mTextViewCellName.setText(content.getCellGroup());

        holder.mTextViewStrandedTime.setText("已滞留" +  content.getStrandedTime());

    }


    /**
     * Holds the row views, including the re-store button and its label, the timeout badge and the
     * stranded-time text, looked up once per inflated row.
     */
    protected class ViewInventoryHolder extends RecyclerView.ViewHolder
    {

        private LinearLayout mLayoutCallMobile;
        private LinearLayout mLayoutCallPhone;
        private LinearLayout mLayoutExpressLog;
        private LinearLayout mLayoutTakeCode;
        private TextView mTextViewExpressNumber;
        private TextView mTextViewMobile;
        private TextView mTextViewStoreTime;
        private TextView mTextViewCellName;

        private LinearLayout mLayoutRenewRestore;
        private TextView mTextViewRenewRestore;
        private TextView mTextViewTimeoutType;
        private TextView mTextViewStrandedTime;

        public ViewInventoryHolder(View itemView)
        {
            super(itemView);
            mLayoutCallMobile = itemView.findViewById(R.id.layout_call_mobile);
            mLayoutCallPhone = itemView.findViewById(R.id.layout_call_phone);
            mLayoutExpressLog = itemView.findViewById(R.id.layout_express_log);
            mLayoutTakeCode = itemView.findViewById(R.id.layout_take_code);

            mTextViewExpressNumber = itemView.findViewById(R.id.text_view_express_number);
            mTextViewMobile = itemView.findViewById(R.id.text_view_receiver_mobile);
            mTextViewStoreTime = itemView.findViewById(R.id.text_view_store_time);
            mTextViewCellName = itemView.findViewById(R.id.text_view_cell_name);

            mLayoutRenewRestore = (LinearLayout) itemView.findViewById(R.id.layout_renew_restore);
            mTextViewRenewRestore = (TextView) itemView.findViewById(R.id.text_view_renew_restore);
            mTextViewTimeoutType = (TextView) itemView.findViewById(R.id.text_view_timeout_type);
            mTextViewStrandedTime = (TextView) itemView.findViewById(R.id.text_view_stranded_time);
        }
    }

}
