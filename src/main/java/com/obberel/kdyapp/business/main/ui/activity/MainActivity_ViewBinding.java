/*
 * Binds MainActivity's pager, home button and container to views found by id, and sends clicks on
 * the three tab buttons to onTabButtonClick through debouncing listeners. unbind clears those
 * fields and listeners.
 */
package com.obberel.kdyapp.business.main.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.common.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0900b7;

  private View view7f0900b8;

  private View view7f0900b6;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is missing; each string names the field or method for that
    // error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.button_main_page, "field 'mButtonMainPage' and method 'onTabButtonClick'");
    target.mButtonMainPage = Utils.castView(view, R.id.button_main_page, "field 'mButtonMainPage'", RadioButton.class);
    view7f0900b7 = view;
    // The debouncing listener filters quick repeat clicks before they reach onTabButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.button_main_scan_login, "method 'onTabButtonClick'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_main_my_info, "method 'onTabButtonClick'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mButtonMainPage = null;
    target.mContainer = null;

    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
