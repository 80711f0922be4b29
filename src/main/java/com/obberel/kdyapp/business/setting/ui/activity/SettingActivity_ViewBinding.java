/*
 * Connects the settings screen's logout button to onLogoutClick and removes that listener again on
 * unbind. The button itself is not stored on the activity.
 */
package com.obberel.kdyapp.business.setting.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BackActivity_ViewBinding {
  private SettingActivity target;

  private View buttonLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_logout, "method 'onLogoutClick'");
    buttonLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is checked and cleared directly rather than through a local copy. The effect is the
    // same: a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonLogoutView.setOnClickListener(null);
    buttonLogoutView = null;

    super.unbind();
  }
}
