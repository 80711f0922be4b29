/*
 * Binds MyCabinetFragment's refresh layout, loading layout and list RecyclerView from the
 * fragment's root view, and nulls them again on unbind.
 */
package com.obberel.kdyapp.business.site.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;

public class MyCabinetFragment_ViewBinding implements Unbinder {
  private MyCabinetFragment target;

  @UiThread
  public MyCabinetFragment_ViewBinding(MyCabinetFragment target, View source) {
    // The fragment is kept only so unbind can reach its fields later.
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing or the view is
    // another class, so the layout and these three fields must change together.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVMyTakenExpress = Utils.findRequiredViewAsType(source, R.id.RV_my_taken_express, "field 'mRVMyTakenExpress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCabinetFragment target = this.target;
    // Calling unbind twice throws, because target is already null the second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its old views once its view is destroyed.
    target.mSwipeRefresh = null;
    target.mLoadingLayout = null;
    target.mRVMyTakenExpress = null;
  }
}
