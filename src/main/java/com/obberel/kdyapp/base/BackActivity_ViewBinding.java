/*
 * Binds a BackActivity's back button. It finds the required view under the window's decor view,
 * sends its clicks to the activity's onBackPressed, and unbind detaches that listener and drops
 * both references.
 */
package com.obberel.kdyapp.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class BackActivity_ViewBinding implements Unbinder {
  private BackActivity target;

  private View buttonNavigatorBackView;

  @UiThread
  public BackActivity_ViewBinding(BackActivity target) {
    // The decor view is the search root, so the button can sit anywhere in the content that
    // initView set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackActivity_ViewBinding(final BackActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the layout has no button_navigator_back, so every BackActivity layout must
    // contain that id.
    view = Utils.findRequiredView(source, R.id.button_navigator_back, "method 'onBackPressed'");
    buttonNavigatorBackView = view;
    // The debouncing listener ignores a second click that comes before its re-enable post runs, so
    // a quick double tap does not call onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the binding as cleared, so calling unbind a second time throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonNavigatorBackView.setOnClickListener(null);
    buttonNavigatorBackView = null;
  }
}
