/*
 * Wires the cashier screen's views into CashierActivity and routes its two clickable views to one
 * handler. The constructor sets up the superclass binding first, then looks up each required view
 * in the source tree and writes it into the activity's fields. It also keeps the clickable views
 * in fields so unbind can detach their listeners later. unbind may run only once: it nulls the
 * activity's fields, detaches the listeners, and releases the superclass binding last.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity_ViewBinding;

public class CashierActivity_ViewBinding extends BaseSelectLoginWayActivity_ViewBinding {
  private CashierActivity target;

  private View view7f0900bb;

  private View view7f090770;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public CashierActivity_ViewBinding(CashierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTextViewAmount = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'mTextViewAmount'", TextView.class);
    target.mLayoutPayChannelItems = Utils.findRequiredViewAsType(source, R.id.layout_pay_channel_items, "field 'mLayoutPayChannelItems'", LinearLayout.class);
    target.mLayoutMoreChannel = Utils.findRequiredViewAsType(source, R.id.layout_more_channel, "field 'mLayoutMoreChannel'", LinearLayout.class);
    target.mButtonPay = Utils.findRequiredViewAsType(source, R.id.button_pay, "field 'mButtonPay'", Button.class);
    // The back button and the exit text both call onViewClicked and pass the clicked view, so the
    // activity tells them apart by that view. The listener is debounced, so rapid repeat taps are
    // dropped.
    view = Utils.findRequiredView(source, R.id.button_navigator_back, "method 'onViewClicked'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_exit, "method 'onViewClicked'");
    view7f090770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashierActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewAmount = null;
    target.mLayoutPayChannelItems = null;
    target.mLayoutMoreChannel = null;
    target.mButtonPay = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090770.setOnClickListener(null);
    view7f090770 = null;

    super.unbind();
  }
}
