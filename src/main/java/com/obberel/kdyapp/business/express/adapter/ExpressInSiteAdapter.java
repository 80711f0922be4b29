/*
 * Binds each SiteExpressEntity from the inherited list into a row showing the express number,
 * receiver phone, store time, payment type and cell group. Three tap areas in the row call the
 * OnExpressItemClickListener set through setOnExpressItemClick, passing the item's phone, express
 * number or id. That listener is called without a null check, so it has to be set before any row
 * can be tapped.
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

import java.util.List;

public class ExpressInSiteAdapter extends BaseRecyclerAdapter<SiteExpressEntity, RecyclerView.ViewHolder>
{

    /**
     * One listener is shared by every row and is set through setOnExpressItemClick.
     */
    private OnExpressItemClickListener mOnExpressItemClick = null;

    public ExpressInSiteAdapter(Context context, List<SiteExpressEntity> list)
    {
        super(context, list);
    }

    public void setOnExpressItemClick(OnExpressItemClickListener mOnExpressItemClick)
    {
        this.mOnExpressItemClick = mOnExpressItemClick;
    }


    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.widget_express_in_site_summary, parent, false);
        return new ViewInventoryHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        // The cast holds because onCreateViewHolder only ever creates ViewInventoryHolder.
        ViewInventoryHolder holder = (ViewInventoryHolder) viewHolder;
        // Listeners are replaced on every bind, so a recycled holder's handlers capture the entity
        // now at this position rather than the one it showed before.
        final SiteExpressEntity content = list.get(position);

        //拨打客户手机电话
        holder.mLayoutCallMobile.setOnClickListener(new View.OnClickListener()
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

        //获取取货码dialog
        holder.mLayoutTakeCode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unlike the other two callbacks, this one also receives the tapped view.
                mOnExpressItemClick.onCheckCodeClick(v, content.getExpressId(), content.getReceiveTel());
            }
        });

        // Every text is reset on each bind, so no field from a previously bound item survives
        // recycling.
        holder.mTextViewExpressNumber.setText(content.getExpressNumber());
        holder.mTextViewMobile.setText(content.getReceiveTel());
        holder.mTextViewStoreTime.setText(content.getStoreTime());
        holder.mTextViewPayType.setText(content.getPayTypeDesc());
        holder.mTextViewCellName.setText(content.getCellGroup());
    }


    /**
     * Holds the row's child views, looked up once per inflated row, so binding does no repeated
     * lookups.
     */
    protected class ViewInventoryHolder extends RecyclerView.ViewHolder
    {

        private LinearLayout mLayoutCallMobile;
        private LinearLayout mLayoutExpressLog;
        private LinearLayout mLayoutTakeCode;
        private TextView mTextViewExpressNumber;
        private TextView mTextViewMobile;
        private TextView mTextViewStoreTime;
        private TextView mTextViewPayType;
        private TextView mTextViewCellName;


        public ViewInventoryHolder(View itemView)
        {
            super(itemView);
            // The generic findViewById needs no casts here. Each id must exist in
            // widget_express_in_site_summary.
            mLayoutCallMobile = itemView.findViewById(R.id.layout_call_mobile);
            mLayoutExpressLog = itemView.findViewById(R.id.layout_express_log);
            mLayoutTakeCode = itemView.findViewById(R.id.layout_take_code);

            mTextViewExpressNumber = itemView.findViewById(R.id.text_view_express_number);
            mTextViewMobile = itemView.findViewById(R.id.text_view_mobile);
            mTextViewStoreTime = itemView.findViewById(R.id.text_view_store_time);
            mTextViewPayType = itemView.findViewById(R.id.text_view_pay_type);
            mTextViewCellName = itemView.findViewById(R.id.text_view_cell_name);
        }
    }

}
