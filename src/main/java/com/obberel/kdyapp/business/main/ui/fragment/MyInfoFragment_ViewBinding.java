/*
 * Connects a MyInfoFragment to its inflated layout in the way ButterKnife's generated bindings do:
 * the constructor looks up each view by id, fills the fragment's annotated fields, and installs
 * click listeners that forward to the fragment's handlers. Every lookup is required, so a layout
 * missing any of these ids fails when the binding is built. unbind reverses all of this and may
 * run only once.
 */
package com.obberel.kdyapp.business.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  private MyInfoFragment target;

  /**
   * Each click target is kept here so unbind can remove its listener; only the wallet layout is
   * also a fragment field.
   */
  private View viewLayoutGotoWallet;

  private View viewLayoutOnlineService;
  private View viewLayoutCommonQuestion;

  private View viewLayoutSetting;

  private View viewLayoutUserAuthenticate;

  private View viewLayoutPostalCourier;

  private View viewTextRecordNumber;

  private View viewImageMyInfo;

  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);

    target.mRealName = Utils.findRequiredViewAsType(source, R.id.text_view_real_name, "field 'mRealName'", TextView.class);

    target.mAccountVerify = Utils.findRequiredViewAsType(source, R.id.image_view_verify, "field 'mAccountVerify'", ImageView.class);

    target.mAccountConfirm = Utils.findRequiredViewAsType(source, R.id.image_view_account_confirm, "field 'mAccountConfirm'", ImageView.class);

    target.mAccountInfo = Utils.findRequiredViewAsType(source, R.id.text_view_account_info, "field 'mAccountInfo'", TextView.class);

    target.mAccountBalance = Utils.findRequiredViewAsType(source, R.id.text_view_account_balance, "field 'mAccountBalance'", TextView.class);

    target.mAccountEarnings = Utils.findRequiredViewAsType(source, R.id.text_view_account_earnings, "field 'mAccountEarnings'", TextView.class);

    // The wallet layout is both a bound field and a click target, so it is found once and then
    // cast to LinearLayout.
    View view = Utils.findRequiredView(source, R.id.layout_goto_my_wallet, "field 'mLayoutGotoWallet' and method 'onMyWalletClick'");
    target.mLayoutGotoWallet = Utils.castView(view, R.id.layout_goto_my_wallet, "field 'mLayoutGotoWallet'", LinearLayout.class);
    viewLayoutGotoWallet = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts the
    // handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyWalletClick();
      }
    });

    // Six entries share onItemClick, which receives the clicked view p0 and distinguishes entries
    // by its id.
    view = Utils.findRequiredView(source, R.id.layout_online_service_item, "method 'onItemClick'");
    viewLayoutOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_common_question_item, "method 'onItemClick'");
    viewLayoutCommonQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_setting_item, "method 'onItemClick'");
    viewLayoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_user_authenticate, "method 'onItemClick'");
    viewLayoutUserAuthenticate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_postal_courier_authenticate, "method 'onItemClick'");
    viewLayoutPostalCourier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.text_view_record_number, "method 'onItemClick'");
    viewTextRecordNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });

    // The profile image calls onInfoClick, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.image_my_info, "method 'onInfoClick'");
    viewImageMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment checks each view for null before updating it.
    target.mLinearLayout = null;
    target.mRealName = null;
    target.mAccountVerify = null;
    target.mAccountConfirm = null;
    target.mAccountInfo = null;
    target.mAccountBalance = null;
    target.mAccountEarnings = null;
    target.mLayoutGotoWallet = null;

    // Listeners are removed so the views no longer hold the fragment through their callbacks.
    viewLayoutGotoWallet.setOnClickListener(null);
    viewLayoutGotoWallet = null;
    viewLayoutOnlineService.setOnClickListener(null);
    viewLayoutOnlineService = null;
    viewLayoutCommonQuestion.setOnClickListener(null);
    viewLayoutCommonQuestion = null;
    viewLayoutSetting.setOnClickListener(null);
    viewLayoutSetting = null;
    viewLayoutUserAuthenticate.setOnClickListener(null);
    viewLayoutUserAuthenticate = null;
    viewLayoutPostalCourier.setOnClickListener(null);
    viewLayoutPostalCourier = null;
    viewTextRecordNumber.setOnClickListener(null);
    viewTextRecordNumber = null;
    viewImageMyInfo.setOnClickListener(null);
    viewImageMyInfo = null;
  }
}
