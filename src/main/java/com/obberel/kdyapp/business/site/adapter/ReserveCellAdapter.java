package com.obberel.kdyapp.business.site.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.business.site.http.entity.ReserveSiteEntity;
import com.obberel.kdyapp.business.site.ui.widget.ReserveSiteSummaryWidget;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 预约柜列表的适配器, 每行一个 ReserveSiteSummaryWidget
 */
public class ReserveCellAdapter extends BaseRecyclerAdapter<ReserveSiteEntity, RecyclerView.ViewHolder> {

    public ReserveCellAdapter(Context context, List<ReserveSiteEntity> list) {
        super(context, list);
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReserveSiteSummaryWidget widget = new ReserveSiteSummaryWidget(mContext);
        widget.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewInventoryHolder(widget);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewInventoryHolder holder = (ViewInventoryHolder) viewHolder;
        holder.mSummaryWidget.showReserveSiteSummary(list.get(position));
        holder.mSummaryWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(view, position);
                }
            }
        });
    }

    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private ReserveSiteSummaryWidget mSummaryWidget;

        public ViewInventoryHolder(ReserveSiteSummaryWidget itemView) {
            super(itemView);
            mSummaryWidget = itemView;
        }
    }
}
