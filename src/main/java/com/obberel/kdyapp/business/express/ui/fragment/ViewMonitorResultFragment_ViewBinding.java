/*
 * Binds ViewMonitorResultFragment's LinearLayout container and result RecyclerView from the given
 * root view and nulls both on unbind. It holds no listeners.
 */
package com.obberel.kdyapp.business.express.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class ViewMonitorResultFragment_ViewBinding implements Unbinder {
  private ViewMonitorResultFragment target;

  @UiThread
  public ViewMonitorResultFragment_ViewBinding(ViewMonitorResultFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this lookup throw during binding rather than leave a
    // null field.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mRVViewMonitorResult = Utils.findRequiredViewAsType(source, R.id.RV_view_monitor_result, "field 'mRVViewMonitorResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewMonitorResultFragment target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mRVViewMonitorResult = null;
  }
}
