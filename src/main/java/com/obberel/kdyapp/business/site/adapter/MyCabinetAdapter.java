package com.obberel.kdyapp.business.site.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.business.site.http.entity.PostmanPackSiteEntity;
import com.obberel.kdyapp.business.site.ui.widget.MyCabinetSummaryWidget;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的包柜列表的适配器, 每行一个 MyCabinetSummaryWidget
 */
public class MyCabinetAdapter extends BaseRecyclerAdapter<PostmanPackSiteEntity, RecyclerView.ViewHolder> {

    public MyCabinetAdapter(Context context, List<PostmanPackSiteEntity> list) {
        super(context, list);
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyCabinetSummaryWidget widget = new MyCabinetSummaryWidget(mContext);
        widget.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewInventoryHolder(widget);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewInventoryHolder holder = (ViewInventoryHolder) viewHolder;
        holder.mSummaryWidget.showPackSiteSummary(list.get(position));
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
        private MyCabinetSummaryWidget mSummaryWidget;

        public ViewInventoryHolder(MyCabinetSummaryWidget itemView) {
            super(itemView);
            mSummaryWidget = itemView;
        }
    }
}
