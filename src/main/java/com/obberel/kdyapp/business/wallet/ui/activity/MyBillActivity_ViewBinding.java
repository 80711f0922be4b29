/*
 * Binds MyBillActivity's views and click handlers, replacing the reflective @BindView and @OnClick
 * lookups. Every view is found by id under the source view and stored into the activity's fields.
 * The date and order-type layouts also get debounced click listeners that call onDateClick and
 * onOrderTypeClick. unbind reverses all of this, and the activity checks for a null view
 * afterwards to drop late responses.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class MyBillActivity_ViewBinding extends BackActivity_ViewBinding {
  private MyBillActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View layoutRequestDateView;

  private View layoutOrderTypeView;

  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails immediately if the id is missing or has another type. The quoted
    // text names the field in that error.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVMyBill = Utils.findRequiredViewAsType(source, R.id.RV_my_bill, "field 'mRVMyBill'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_request_date, "field 'mLayoutRequestData' and method 'onDateClick'");
    target.mLayoutRequestData = Utils.castView(view, R.id.layout_request_date, "field 'mLayoutRequestData'", LinearLayout.class);
    layoutRequestDateView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which works alongside the popup-null
    // checks in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_type, "field 'mOrderType' and method 'onOrderTypeClick'");
    target.mOrderType = Utils.castView(view, R.id.layout_order_type, "field 'mOrderType'", LinearLayout.class);
    layoutOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderTypeClick();
      }
    });
    target.mTextViewRequestYear = Utils.findRequiredViewAsType(source, R.id.text_view_request_year, "field 'mTextViewRequestYear'", TextView.class);
    target.mTextViewRequestMonth = Utils.findRequiredViewAsType(source, R.id.text_view_request_month, "field 'mTextViewRequestMonth'", TextView.class);
    target.mTextViewOrderType = Utils.findRequiredViewAsType(source, R.id.text_view_order_type, "field 'mTextViewOrderType'", TextView.class);
    target.mTextViewAmount = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'mTextViewAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mLoadingLayout = null;
    target.mRVMyBill = null;
    target.mLayoutRequestData = null;
    target.mOrderType = null;
    target.mTextViewRequestYear = null;
    target.mTextViewRequestMonth = null;
    target.mTextViewOrderType = null;
    target.mTextViewAmount = null;

    // Removing the listeners stops the debounced click listeners from keeping the activity
    // referenced after unbind.
    layoutRequestDateView.setOnClickListener(null);
    layoutRequestDateView = null;
    layoutOrderTypeView.setOnClickListener(null);
    layoutOrderTypeView = null;

    super.unbind();
  }
}
