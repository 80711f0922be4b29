/*
 * Binds MyCouponActivity's four views by id under the source view, by default the window's decor
 * view. Each lookup is required, so a missing or mistyped view fails at bind time. unbind nulls
 * those fields so that late presenter callbacks see a null view and return early.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class MyCouponActivity_ViewBinding extends BackActivity_ViewBinding {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVMyCoupon = Utils.findRequiredViewAsType(source, R.id.RV_my_coupon, "field 'mRVMyCoupon'", RecyclerView.class);
    target.mAccountCoupon = Utils.findRequiredViewAsType(source, R.id.text_view_account_coupon, "field 'mAccountCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mLoadingLayout = null;
    target.mRVMyCoupon = null;
    target.mAccountCoupon = null;

    super.unbind();
  }
}
