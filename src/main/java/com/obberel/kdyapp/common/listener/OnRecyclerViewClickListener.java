/*
 * Click and long click are separate methods, and implementers must provide both even if one does
 * nothing.
 */
package com.obberel.kdyapp.common.listener;

import android.view.View;

/**
 * RecyclerView 条目点击回调, position 为条目位置
 */
public interface OnRecyclerViewClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
