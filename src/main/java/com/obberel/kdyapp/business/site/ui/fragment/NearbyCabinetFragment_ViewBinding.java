/*
 * Fills NearbyCabinetFragment's view fields from the inflated layout and wires the button_set
 * click to onSetClick, then undoes both in unbind. findRequiredViewAsType and findRequiredView
 * fail with an exception when an id is absent, or when a view has another type, so the layout must
 * contain all seven ids. unbind may run only once per binding.
 */
package com.obberel.kdyapp.business.site.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.common.widget.ClearableEditText;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class NearbyCabinetFragment_ViewBinding implements Unbinder {
  private NearbyCabinetFragment target;

  /**
   * The button is kept here so unbind can detach its listener.
   */
  private View view7f0900d7;

  public NearbyCabinetFragment_ViewBinding(final NearbyCabinetFragment target,
                                           View source) {
    this.target = target;

    target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'mLayoutNormal'", LinearLayout.class);
    target.mLayoutNoPermission = Utils.findRequiredViewAsType(source, R.id.layout_no_permission, "field 'mLayoutNoPermission'", LinearLayout.class);
    target.mSiteNameKeyword = Utils.findRequiredViewAsType(source, R.id.text_view_site_name_keyword, "field 'mSiteNameKeyword'", ClearableEditText.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVNearbyCabinet = Utils.findRequiredViewAsType(source, R.id.RV_nearby_Cabinet, "field 'mRVNearbyCabinet'", RecyclerView.class);
    view7f0900d7 = Utils.findRequiredView(source, R.id.button_set, "method 'onSetClick'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not open
    // the dialog twice.
    view7f0900d7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyCabinetFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's null checks on mRVNearbyCabinet,
    // mSiteNameKeyword, mSwipeRefresh and mLoadingLayout take their early-exit paths.
    target.mLayoutNormal = null;
    target.mLayoutNoPermission = null;
    target.mSiteNameKeyword = null;
    target.mSwipeRefresh = null;
    target.mLoadingLayout = null;
    target.mRVNearbyCabinet = null;

    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
