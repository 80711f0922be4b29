/*
 * Binds a fragment's loading layout, express RecyclerView and SmartRefreshLayout into its fields,
 * and unbind sets them back to null. No click listeners are attached, so nothing else needs
 * detaching.
 */
package com.obberel.kdyapp.business.express.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;

public class MyTakenExpressFragment_ViewBinding implements Unbinder {
  private MyTakenExpressFragment target;

  @UiThread
  public MyTakenExpressFragment_ViewBinding(MyTakenExpressFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has a different type, so the
    // fragment layout must contain all three.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVMyTakenExpress = Utils.findRequiredViewAsType(source, R.id.RV_my_taken_express, "field 'mRVMyTakenExpress'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTakenExpressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mLoadingLayout = null;
    target.mRVMyTakenExpress = null;
    target.mSwipeRefresh = null;
  }
}
