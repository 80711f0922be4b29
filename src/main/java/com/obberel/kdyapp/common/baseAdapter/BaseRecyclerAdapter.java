/*
 * Base RecyclerView adapter that holds a context, a list of items of type T, a LayoutInflater
 * built from that context and a click listener, all protected so that subclasses can use them.
 * getItemCount reads the list's size on each call, so it follows any change to that list.
 */
package com.obberel.kdyapp.common.baseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;

import java.util.List;

public class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    protected Context mContext;
    protected List<T> list;
    protected OnRecyclerViewClickListener mOnClickListener;
    protected LayoutInflater mInflater;

    protected BaseRecyclerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The no-argument constructor leaves the context, the list and the inflater null, so
     * getItemCount reports 0 until a subclass assigns a list.
     */
    public BaseRecyclerAdapter() {
    }

    public void setOnClickListener(OnRecyclerViewClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }
}
