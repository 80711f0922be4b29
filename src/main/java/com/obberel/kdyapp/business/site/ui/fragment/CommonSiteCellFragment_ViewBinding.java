/*
 * Binds CommonSiteCellFragment's loading layout, linear layout and cell RecyclerView from the
 * fragment's root view, and nulls them again on unbind.
 */
package com.obberel.kdyapp.business.site.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.obberel.kdyapp.R;

public class CommonSiteCellFragment_ViewBinding implements Unbinder {
  private CommonSiteCellFragment target;

  @UiThread
  public CommonSiteCellFragment_ViewBinding(CommonSiteCellFragment target, View source) {
    // The fragment is kept only so unbind can reach its fields later.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the layout lacks this id or the view
    // is another class, so the layout and these fields must change together.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mRVSiteCell = Utils.findRequiredViewAsType(source, R.id.RV_site_cell, "field 'mRVSiteCell'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonSiteCellFragment target = this.target;
    // Calling unbind twice throws, because target is already null the second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its old views once its view is destroyed.
    target.mLoadingLayout = null;
    target.mLinearLayout = null;
    target.mRVSiteCell = null;
  }
}
