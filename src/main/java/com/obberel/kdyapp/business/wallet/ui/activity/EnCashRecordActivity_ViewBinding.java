/*
 * Binds the refresh container, loading overlay and record list into EnCashRecordActivity. On
 * unbind it nulls them before releasing the superclass binding. Once unbound, the activity's null
 * check on the list lets late presenter callbacks return early.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class EnCashRecordActivity_ViewBinding extends BackActivity_ViewBinding {
  private EnCashRecordActivity target;

  public EnCashRecordActivity_ViewBinding(EnCashRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnCashRecordActivity_ViewBinding(EnCashRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is of another type.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVEnCashRecord = Utils.findRequiredViewAsType(source, R.id.RV_en_cash_record, "field 'mRVEnCashRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnCashRecordActivity target = this.target;
    // Bindings can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mLoadingLayout = null;
    target.mRVEnCashRecord = null;

    super.unbind();
  }
}
