/*
 * Connects MyWalletActivity's three amount fields and four clickable views to a root view. Clicks
 * go through DebouncingOnClickListener to onItemClick, which receives the clicked view and
 * branches on its id, or to OnRechargeClick. The single-argument constructor searches the window's
 * decor view, so it must run after setContentView. unbind undoes every link and throws if it is
 * called a second time.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class MyWalletActivity_ViewBinding extends BackActivity_ViewBinding {
  private MyWalletActivity target;

  /**
   * Each clickable view is kept only so that unbind can detach its listener.
   */
  private View viewLayoutMyEarningItem;
  private View viewLayoutMyCouponItem;
  private View viewLayoutMyPaymentDetailItem;
  private View viewButtonWalletRecharge;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the whole window as the search root, so every required id must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mAccountBalance = Utils.findRequiredViewAsType(source, R.id.text_view_account_balance, "field 'mAccountBalance'", TextView.class);
    target.mAccountEarnings = Utils.findRequiredViewAsType(source, R.id.text_view_account_earnings, "field 'mAccountEarnings'", TextView.class);
    target.mAccountCoupon = Utils.findRequiredViewAsType(source, R.id.text_view_account_coupon, "field 'mAccountCoupon'", TextView.class);
    // Throws if the id is missing from the layout; the description string names the method in the
    // error message.
    viewLayoutMyEarningItem = Utils.findRequiredView(source, R.id.layout_my_earning_item, "method 'onItemClick'");
    viewLayoutMyEarningItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share this handler, so the view is passed along for onItemClick to branch
        // on.
        target.onItemClick(p0);
      }
    });
    viewLayoutMyCouponItem = Utils.findRequiredView(source, R.id.layout_my_coupon_item, "method 'onItemClick'");
    viewLayoutMyCouponItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    viewLayoutMyPaymentDetailItem = Utils.findRequiredView(source, R.id.layout_my_payment_detail_item, "method 'onItemClick'");
    viewLayoutMyPaymentDetailItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    viewButtonWalletRecharge = Utils.findRequiredView(source, R.id.button_wallet_recharge, "method 'OnRechargeClick'");
    viewButtonWalletRecharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRechargeClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields become null here, the activity null-checks them before writing amounts.
    target.mAccountBalance = null;
    target.mAccountEarnings = null;
    target.mAccountCoupon = null;

    viewLayoutMyEarningItem.setOnClickListener(null);
    viewLayoutMyEarningItem = null;
    viewLayoutMyCouponItem.setOnClickListener(null);
    viewLayoutMyCouponItem = null;
    viewLayoutMyPaymentDetailItem.setOnClickListener(null);
    viewLayoutMyPaymentDetailItem = null;
    viewButtonWalletRecharge.setOnClickListener(null);
    viewButtonWalletRecharge = null;

    // Base-class bindings are cleared last, after this class's own.
    super.unbind();
  }
}
