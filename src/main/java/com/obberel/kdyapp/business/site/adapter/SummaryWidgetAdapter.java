/*
 * Base class for lists in which each row is one summary widget. Subclasses supply createWidget and
 * showSummary. This class wraps each widget in a holder, fills it from list at the bound position
 * and reports row clicks to mOnClickListener.
 */
package com.obberel.kdyapp.business.site.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 每行一个摘要控件的列表适配器, 点击一行回调 OnRecyclerViewClickListener
 */
public abstract class SummaryWidgetAdapter<T, W extends View> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {

    protected SummaryWidgetAdapter(Context context, List<T> list) {
        super(context, list);
    }

    protected abstract W createWidget();

    protected abstract void showSummary(W widget, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        W widget = createWidget();
        // The widget is built in code rather than inflated, so it gets full-width, wrap-height
        // RecyclerView params here.
        widget.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous holder is enough, because the row is always reached through itemView.
        return new RecyclerView.ViewHolder(widget) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because every holder comes from onCreateViewHolder above.
        showSummary((W) viewHolder.itemView, list.get(position));
        // The click listener is replaced on each bind so that it reports this row's position;
        // nothing happens if no listener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(view, position);
                }
            }
        });
    }
}
