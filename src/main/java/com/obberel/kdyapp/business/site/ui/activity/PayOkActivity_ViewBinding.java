/*
 * Binds PayOkActivity's result text, its icon and its back-to-main click. It implements Unbinder
 * directly, so unbind has no parent binding to release.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class PayOkActivity_ViewBinding implements Unbinder {
  private PayOkActivity target;

  private View viewButtonBackMain;

  public PayOkActivity_ViewBinding(PayOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOkActivity_ViewBinding(final PayOkActivity target, View source) {
    this.target = target;

    View view;
    target.mTextRechargeResult = Utils.findRequiredViewAsType(source, R.id.text_recharge_result, "field 'mTextRechargeResult'", TextView.class);
    target.mImageRechargeResult = Utils.findRequiredViewAsType(source, R.id.image_recharge_result, "field 'mImageRechargeResult'", ImageView.class);
    // The button has no field in the activity, so the view is kept only here, for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.button_back_main, "method 'onGotoMainClick'");
    viewButtonBackMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoMainClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayOkActivity target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextRechargeResult = null;
    target.mImageRechargeResult = null;

    viewButtonBackMain.setOnClickListener(null);
    viewButtonBackMain = null;
  }
}
