/*
 * Connects SelectLoginWayActivity's back, login and mobile-delivery buttons to its onViewClicked
 * through debounced listeners, after the superclass has bound its own views. No activity fields
 * are assigned; only the three views are kept so unbind can remove their listeners. unbind may run
 * once, clears this class's listeners and then unbinds the superclass.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity_ViewBinding;

public class SelectLoginWayActivity_ViewBinding extends BaseSelectLoginWayActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind call throws IllegalStateException.
   */
  private SelectLoginWayActivity target;

  private View buttonNavigatorBackView;

  private View buttonLoginView;

  private View buttonMobileDeliveryView;

  public SelectLoginWayActivity_ViewBinding(SelectLoginWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLoginWayActivity_ViewBinding(final SelectLoginWayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each button is required, so a layout without one of these ids makes construction throw.
    view = Utils.findRequiredView(source, R.id.button_navigator_back, "method 'onViewClicked'");
    buttonNavigatorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onViewClicked'");
    buttonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mobile_delivery, "method 'onViewClicked'");
    buttonMobileDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners capture target, so they are removed before the view references are dropped, which
    // stops the buttons from keeping the activity reachable.
    buttonNavigatorBackView.setOnClickListener(null);
    buttonNavigatorBackView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    buttonMobileDeliveryView.setOnClickListener(null);
    buttonMobileDeliveryView = null;

    super.unbind();
  }
}
