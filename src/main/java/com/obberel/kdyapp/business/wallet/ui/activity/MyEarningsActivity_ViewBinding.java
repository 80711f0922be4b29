/*
 * Butter Knife binding that connects MyEarningsActivity's annotated field and click method to
 * views found under a root view. The constructor assigns the amount TextView. It then attaches a
 * debouncing listener to each of the four clickable views, and each listener forwards the clicked
 * view to onItemClick, which picks the screen by id. unbind undoes all of this and may run only
 * once per instance.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class MyEarningsActivity_ViewBinding extends BackActivity_ViewBinding {
  private MyEarningsActivity target;

  /**
   * References to the clickable views are kept only so unbind can detach their listeners.
   */
  private View layoutEncashItemView;

  private View layoutToBalanceItemView;

  private View layoutEarningDetailItemView;

  private View buttonEncashRecordView;

  public MyEarningsActivity_ViewBinding(MyEarningsActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyEarningsActivity_ViewBinding(final MyEarningsActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the id is missing or the view is not a TextView. The quoted text names
    // the field in that error.
    target.mAccountEarnings = Utils.findRequiredViewAsType(source, R.id.text_view_account_earnings, "field 'mAccountEarnings'", TextView.class);
    View layoutEncashItem = Utils.findRequiredView(source, R.id.layout_encash_item, "method 'onItemClick'");
    layoutEncashItemView = layoutEncashItem;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run. A quick double tap therefore does not start the chosen screen twice.
    layoutEncashItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    View layoutToBalanceItem = Utils.findRequiredView(source, R.id.layout_to_balance_item, "method 'onItemClick'");
    layoutToBalanceItemView = layoutToBalanceItem;
    layoutToBalanceItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    View layoutEarningDetailItem = Utils.findRequiredView(source, R.id.layout_earning_detail_item, "method 'onItemClick'");
    layoutEarningDetailItemView = layoutEarningDetailItem;
    layoutEarningDetailItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    View buttonEncashRecord = Utils.findRequiredView(source, R.id.button_encash_record, "method 'onItemClick'");
    buttonEncashRecordView = buttonEncashRecord;
    buttonEncashRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyEarningsActivity target = this.target;
    // A second unbind on the same instance ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field lets onGetAccountBalance detect a cleared binding through its null check.
    target.mAccountEarnings = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    layoutEncashItemView.setOnClickListener(null);
    layoutEncashItemView = null;
    layoutToBalanceItemView.setOnClickListener(null);
    layoutToBalanceItemView = null;
    layoutEarningDetailItemView.setOnClickListener(null);
    layoutEarningDetailItemView = null;
    buttonEncashRecordView.setOnClickListener(null);
    buttonEncashRecordView = null;

    // The parent binding clears its own views last.
    super.unbind();
  }
}
