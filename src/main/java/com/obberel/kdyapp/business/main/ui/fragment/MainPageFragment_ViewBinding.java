/*
 * Wires MainPageFragment to its layout with Butter Knife. The constructor looks up each view under
 * the given root by id, stores eighteen of them in the fragment's fields, and attaches debounced
 * click listeners to twelve, which forward to four fragment handlers. Views that carry a listener
 * are also kept in this object's own fields, including five that have no fragment field, so that
 * unbind can reach them to remove the listeners after it has nulled the fragment's fields. Every
 * lookup is required, so a layout missing any of these ids makes construction throw.
 */
package com.obberel.kdyapp.business.main.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.obberel.kdyapp.R;

public class MainPageFragment_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and cleared by unbind; null marks the binding as already
   * released.
   */
  private MainPageFragment target;

  /**
   * Each of the twelve view fields below holds a view that received a click listener, so unbind
   * can remove it even where the fragment has no field for that view.
   */
  private View view2131296349;

  private View view2131296525;

  private View view2131296582;

  private View view2131296583;

  private View view2131296584;

  private View view2131296588;

  private View view2131296589;

  private View view2131296590;

  private View view2131296591;

  private View view2131296594;

  private View view2131296595;

  private View view2131296596;

  /**
   * target is final so the anonymous listeners can capture it; they call the fragment directly
   * rather than going through this.target.
   */
  public MainPageFragment_ViewBinding(final MainPageFragment target, View source) {
    this.target = target;

    View view;
    // A view that has both a field and a handler is found once with findRequiredView and then
    // cast, so one lookup serves the field, the stored reference and the listener. The description
    // names both uses, so an error for a missing id identifies each one.
    view = Utils.findRequiredView(source, R.id.edit_text_express_keyword, "field 'mExpressKeyword' and method 'onItemClick'");
    target.mExpressKeyword = Utils.castView(view, R.id.edit_text_express_keyword, "field 'mExpressKeyword'", EditText.class);
    view2131296349 = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click from
    // any debouncing listener is still pending on the main thread, which guards against double-tap
    // actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onItemClick receives the clicked view, so it can tell this keyword field apart from the
        // three other views bound to it below.
        target.onItemClick(p0);
      }
    });
    // A view with only a field uses findRequiredViewAsType, which looks up and casts in one step
    // and throws if the id is absent or the view has another type.
    target.mTextWelcome = Utils.findRequiredViewAsType(source, R.id.text_view_notice, "field 'mTextWelcome'", TextView.class);
    target.mLayoutWelcomeNotice = Utils.findRequiredViewAsType(source, R.id.layout_welcome_notice, "field 'mLayoutWelcomeNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_welcome_refresh, "field 'mLayoutWelcomeRefresh' and method 'onWelcomeClick'");
    target.mLayoutWelcomeRefresh = Utils.castView(view, R.id.layout_welcome_refresh, "field 'mLayoutWelcomeRefresh'", LinearLayout.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onWelcomeClick takes no argument, so the clicked view is dropped; only this one view
        // uses that handler.
        target.onWelcomeClick();
      }
    });
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.banner_ad_view, "field 'mAdBanner'", Banner.class);
    target.mFragmentADContainer = Utils.findRequiredViewAsType(source, R.id.fragment_ad_container, "field 'mFragmentADContainer'", FrameLayout.class);
    target.mTextDeliveryStatisticsUpdateTime = Utils.findRequiredViewAsType(source, R.id.text_delivery_statistics_updateTime, "field 'mTextDeliveryStatisticsUpdateTime'", TextView.class);
    target.mTimeoutExpressCount = Utils.findRequiredViewAsType(source, R.id.text_view_timeout_express, "field 'mTimeoutExpressCount'", TextView.class);
    target.mNotTakenExpressCount = Utils.findRequiredViewAsType(source, R.id.text_view_not_taken_express, "field 'mNotTakenExpressCount'", TextView.class);
    target.mCollectExpressCount = Utils.findRequiredViewAsType(source, R.id.text_view_collect_express, "field 'mCollectExpressCount'", TextView.class);
    // This view is bound without a type, so the field stays a plain View.
    target.mNewMessageMark = Utils.findRequiredView(source, R.id.view_new_message_mark, "field 'mNewMessageMark'");
    target.mLinerLayout = Utils.findRequiredViewAsType(source, R.id.liner_layout, "field 'mLinerLayout'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Six layouts share onViewClicked, which must tell them apart from the view it is passed.
    view = Utils.findRequiredView(source, R.id.linear_layout_store_express, "field 'mLinearLayoutStoreExpress' and method 'onViewClicked'");
    target.mLinearLayoutStoreExpress = Utils.castView(view, R.id.linear_layout_store_express, "field 'mLinearLayoutStoreExpress'", LinearLayout.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_search_express, "field 'mLinearLayoutSearchExpress' and method 'onViewClicked'");
    target.mLinearLayoutSearchExpress = Utils.castView(view, R.id.linear_layout_search_express, "field 'mLinearLayoutSearchExpress'", LinearLayout.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_recharge, "field 'mLinearLayoutRecharge' and method 'onViewClicked'");
    target.mLinearLayoutRecharge = Utils.castView(view, R.id.linear_layout_recharge, "field 'mLinearLayoutRecharge'", LinearLayout.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_rent_cabinet, "field 'mLinearLayoutRentCabinet' and method 'onViewClicked'");
    target.mLinearLayoutRentCabinet = Utils.castView(view, R.id.linear_layout_rent_cabinet, "field 'mLinearLayoutRentCabinet'", LinearLayout.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_reserve_cell, "field 'mLinearLayoutReserveCell' and method 'onViewClicked'");
    target.mLinearLayoutReserveCell = Utils.castView(view, R.id.linear_layout_reserve_cell, "field 'mLinearLayoutReserveCell'", LinearLayout.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout and the four views after it have no fragment field. Only their listener and the
    // reference kept here exist, so unbind has no fragment field to null for them.
    view = Utils.findRequiredView(source, R.id.linear_layout_mobile_delivery, "method 'onViewClicked'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message_center, "method 'onMessageCenterClick'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageCenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_view_timeout_express, "method 'onItemClick'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_view_post_man_un_Take_express, "method 'onItemClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_collect_express, "method 'onItemClick'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * unbind releases in order. It first captures and clears this.target so a repeat call fails,
   * then nulls the fragment's eighteen view fields, then detaches all twelve listeners. After that
   * the fragment's bound fields stay null until a new binding is created.
   */
  @Override
  public void unbind() {
    MainPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressKeyword = null;
    target.mTextWelcome = null;
    target.mLayoutWelcomeNotice = null;
    target.mLayoutWelcomeRefresh = null;
    target.mAdBanner = null;
    target.mFragmentADContainer = null;
    target.mTextDeliveryStatisticsUpdateTime = null;
    target.mTimeoutExpressCount = null;
    target.mNotTakenExpressCount = null;
    target.mCollectExpressCount = null;
    target.mNewMessageMark = null;
    target.mLinerLayout = null;
    target.mSmartRefreshLayout = null;
    target.mLinearLayoutStoreExpress = null;
    target.mLinearLayoutSearchExpress = null;
    target.mLinearLayoutRecharge = null;
    target.mLinearLayoutRentCabinet = null;
    target.mLinearLayoutReserveCell = null;

    // Setting the listener to null removes the anonymous listener, which holds the fragment, so
    // the view no longer keeps the fragment reachable; the stored view is then dropped from this
    // object.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
