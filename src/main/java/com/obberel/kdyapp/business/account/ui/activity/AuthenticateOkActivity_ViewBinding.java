/*
 * Wires AuthenticateOkActivity's confirm button. The constructor finds the required button_confirm
 * view under the given root and attaches a debouncing listener that calls onConfirmClick. unbind
 * detaches that listener and drops both references.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class AuthenticateOkActivity_ViewBinding implements Unbinder {
  private AuthenticateOkActivity target;

  private View view7f0900a8;

  @UiThread
  public AuthenticateOkActivity_ViewBinding(AuthenticateOkActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // for the lookup to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticateOkActivity_ViewBinding(final AuthenticateOkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no button_confirm; the description string names
    // the missing binding in that error.
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onConfirmClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticateOkActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
