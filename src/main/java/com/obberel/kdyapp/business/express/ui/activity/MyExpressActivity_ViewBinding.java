/*
 * Wires MyExpressActivity to its layout through Butterknife. The constructor finds the pager and
 * three tab widgets, stores them in the activity's fields, hooks tab clicks to onTabClick and
 * hooks the check icon to onEditClick. It keeps each clicked view so that unbind can detach the
 * listeners and null the activity fields before the base binding clears its own.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.TabControlWidget;

public class MyExpressActivity_ViewBinding extends BackActivity_ViewBinding {
  private MyExpressActivity target;

  private View tabNormalExpressView;

  private View tabTimeoutExpressView;

  private View tabTookExpressView;

  private View ivCheckView;

  @UiThread
  public MyExpressActivity_ViewBinding(MyExpressActivity target) {
    // With only the activity given, the window's decor view is the search root, so every required
    // id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExpressActivity_ViewBinding(final MyExpressActivity target, View source) {
    // The base binding runs first, so the fields it handles are set before the ones below.
    super(target, source);

    this.target = target;

    // The three tabs all call onTabClick, so they share one listener.
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    };
    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // so a layout change fails at bind time instead of later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_express_list_container, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_control_normal_express, "field 'mTabNormalExpress' and method 'onTabClick'");
    target.mTabNormalExpress = Utils.castView(view, R.id.tab_control_normal_express, "field 'mTabNormalExpress'", TabControlWidget.class);
    tabNormalExpressView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tab_control_timeout_express, "field 'mTabTimeoutExpress' and method 'onTabClick'");
    target.mTabTimeoutExpress = Utils.castView(view, R.id.tab_control_timeout_express, "field 'mTabTimeoutExpress'", TabControlWidget.class);
    tabTimeoutExpressView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tab_control_took_express, "field 'mTabTookExpress' and method 'onTabClick'");
    target.mTabTookExpress = Utils.castView(view, R.id.tab_control_took_express, "field 'mTabTookExpress'", TabControlWidget.class);
    tabTookExpressView = view;
    view.setOnClickListener(clickListener);
    // The check icon is bound only for its click, so no activity field refers to it.
    view = Utils.findRequiredView(source, R.id.ivCheck, "method 'onEditClick'");
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyExpressActivity target = this.target;
    // A second unbind throws, which makes a double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabNormalExpress = null;
    target.mTabTimeoutExpress = null;
    target.mTabTookExpress = null;

    tabNormalExpressView.setOnClickListener(null);
    tabNormalExpressView = null;
    tabTimeoutExpressView.setOnClickListener(null);
    tabTimeoutExpressView = null;
    tabTookExpressView.setOnClickListener(null);
    tabTookExpressView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;

    super.unbind();
  }
}
