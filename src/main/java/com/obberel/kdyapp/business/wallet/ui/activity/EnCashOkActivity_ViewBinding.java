/*
 * Attaches the success screen's confirm button to onConfirmClick and detaches it on unbind. It
 * implements Unbinder directly, so there is no parent binding to set up or release.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class EnCashOkActivity_ViewBinding implements Unbinder {
  private EnCashOkActivity target;

  private View view7f0900a8;

  public EnCashOkActivity_ViewBinding(EnCashOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnCashOkActivity_ViewBinding(final EnCashOkActivity target, View source) {
    this.target = target;

    View view;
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
  public void unbind() {
    // Unbinding twice throws. After the first call, the button no longer references the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
