/*
 * Binds MyCollectExpressActivity's refresh layout, loading layout and RecyclerView by id, and
 * nulls those three fields on unbind, which throws if called a second time.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class MyCollectExpressActivity_ViewBinding extends BackActivity_ViewBinding {
  private MyCollectExpressActivity target;

  public MyCollectExpressActivity_ViewBinding(MyCollectExpressActivity target) {
    // With no source, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectExpressActivity_ViewBinding(MyCollectExpressActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, naming the field.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVCollectExpress = Utils.findRequiredViewAsType(source, R.id.RV_collect_express, "field 'mRVCollectExpress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCollectExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, hideRefresh and setLoadingLayout in the activity skip their work, since both
    // check these fields for null.
    target.mSwipeRefresh = null;
    target.mLoadingLayout = null;
    target.mRVCollectExpress = null;

    super.unbind();
  }
}
