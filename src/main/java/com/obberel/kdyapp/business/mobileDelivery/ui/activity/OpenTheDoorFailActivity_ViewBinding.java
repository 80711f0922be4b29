/*
 * Connects the open-door-failure screen to its activity. The constructor finds the call-phone text
 * and the back button in the given root view, stores the text view on the activity and sends
 * clicks on both views to onViewClicked. unbind undoes this once, then lets the parent binding
 * clear its own views.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity_ViewBinding;

public class OpenTheDoorFailActivity_ViewBinding extends BaseSelectLoginWayActivity_ViewBinding {
  private OpenTheDoorFailActivity target;

  private View textViewCallPhoneView;

  private View buttonBackView;

  @UiThread
  public OpenTheDoorFailActivity_ViewBinding(OpenTheDoorFailActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenTheDoorFailActivity_ViewBinding(final OpenTheDoorFailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views call onViewClicked, so they share one listener.
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.text_view_call_phone, "field 'mTextViewCallPhone' and method 'onViewClicked'");
    target.mTextViewCallPhone = Utils.castView(view, R.id.text_view_call_phone, "field 'mTextViewCallPhone'", TextView.class);
    textViewCallPhoneView = view;
    view.setOnClickListener(clickListener);
    // The back button is only listened to and not stored on the activity, so unbind has no
    // activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onViewClicked'");
    buttonBackView = view;
    view.setOnClickListener(clickListener);
  }

  @Override
  public void unbind() {
    OpenTheDoorFailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewCallPhone = null;

    textViewCallPhoneView.setOnClickListener(null);
    textViewCallPhoneView = null;
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    super.unbind();
  }
}
