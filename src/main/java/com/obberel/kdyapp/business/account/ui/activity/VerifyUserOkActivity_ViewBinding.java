/*
 * Binds VerifyUserOkActivity's icon and notice views and its confirm click without a parent
 * binding, so it implements Unbinder itself. The button is looked up only to attach a debounced
 * listener that calls onConfirmClick. Because the button has no field in the activity, unbind
 * clears just the two view fields, detaches that listener and calls no parent.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class VerifyUserOkActivity_ViewBinding implements Unbinder {
  private VerifyUserOkActivity target;

  private View confirmView;

  public VerifyUserOkActivity_ViewBinding(VerifyUserOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyUserOkActivity_ViewBinding(final VerifyUserOkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and type-checks the view in one call, throwing with the
    // field description if either step fails.
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_view_icon, "field 'mImageIcon'", ImageView.class);
    target.mTextNotice = Utils.findRequiredViewAsType(source, R.id.text_view_notice, "field 'mTextNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyUserOkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIcon = null;
    target.mTextNotice = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
