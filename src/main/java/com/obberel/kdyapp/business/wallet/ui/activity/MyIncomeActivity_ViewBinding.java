/*
 * Butter Knife binding for MyIncomeActivity. It assigns nine view fields from a root view and
 * sends clicks on the date and order-type rows, through debouncing listeners, to onDateClick and
 * onOrderTypeClick. Those two rows are both fields and click targets, so each is found once and
 * then cast. unbind nulls every field, detaches both listeners and throws if called a second time.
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

public class MyIncomeActivity_ViewBinding extends BackActivity_ViewBinding {
  private MyIncomeActivity target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View layoutRequestDateView;

  private View layoutOrderTypeView;

  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // Uses the window's decor view, so setContentView must already have run. Otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVMyIncome = Utils.findRequiredViewAsType(source, R.id.RV_my_income, "field 'mRVMyIncome'", RecyclerView.class);
    // One lookup serves both the field and the click handler. Its description names both, so a
    // missing view reports what needed it.
    View layoutRequestDate = Utils.findRequiredView(source, R.id.layout_request_date, "field 'mLayoutRequestData' and method 'onDateClick'");
    // The cast checks that the found view is a LinearLayout before it is assigned.
    target.mLayoutRequestData = Utils.castView(layoutRequestDate, R.id.layout_request_date, "field 'mLayoutRequestData'", LinearLayout.class);
    layoutRequestDateView = layoutRequestDate;
    layoutRequestDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onDateClick();
      }
    });
    View layoutOrderType = Utils.findRequiredView(source, R.id.layout_order_type, "field 'mOrderType' and method 'onOrderTypeClick'");
    target.mOrderType = Utils.castView(layoutOrderType, R.id.layout_order_type, "field 'mOrderType'", LinearLayout.class);
    layoutOrderTypeView = layoutOrderType;
    // The debouncing listener ignores further taps until a re-enable posted to the main thread has
    // run, so a fast double tap triggers only one handler call.
    layoutOrderType.setOnClickListener(new DebouncingOnClickListener() {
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
    MyIncomeActivity target = this.target;
    // A second unbind on the same instance fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled. The activity's null checks on mRVMyIncome, mSwipeRefresh and
    // mLoadingLayout rely on this for late responses.
    target.mSwipeRefresh = null;
    target.mLoadingLayout = null;
    target.mRVMyIncome = null;
    target.mLayoutRequestData = null;
    target.mOrderType = null;
    target.mTextViewRequestYear = null;
    target.mTextViewRequestMonth = null;
    target.mTextViewOrderType = null;
    target.mTextViewAmount = null;

    // Listeners are detached so the rows no longer call into the activity after unbinding.
    layoutRequestDateView.setOnClickListener(null);
    layoutRequestDateView = null;
    layoutOrderTypeView.setOnClickListener(null);
    layoutOrderTypeView = null;

    // The parent binding clears its own views last.
    super.unbind();
  }
}
