/*
 * Binds the activity's four text views, its list view and the back button. The base binding
 * handles the base class's views first and clears them last. The constructor looks up each
 * required view in the source and forwards back-button clicks to onViewClicked through a
 * debouncing listener. unbind nulls those fields and the listener, and it can run only once.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity_ViewBinding;

public class StrandedExpressActivity_ViewBinding extends BaseSelectLoginWayActivity_ViewBinding {
  private StrandedExpressActivity target;

  private View viewButtonNavigatorBack;

  public StrandedExpressActivity_ViewBinding(StrandedExpressActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StrandedExpressActivity_ViewBinding(final StrandedExpressActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewPhoneNum = Utils.findRequiredViewAsType(source, R.id.text_view_phone_num, "field 'mTextViewPhoneNum'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.text_view_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewStrandedNum = Utils.findRequiredViewAsType(source, R.id.text_view_stranded_num, "field 'mTextViewStrandedNum'", TextView.class);
    target.mRVStranded = Utils.findRequiredViewAsType(source, R.id.RV_stranded, "field 'mRVStranded'", RecyclerView.class);
    viewButtonNavigatorBack = Utils.findRequiredView(source, R.id.button_navigator_back, "method 'onViewClicked'");
    // Butterknife's debouncing listener drops a click that follows another too closely, on top of
    // the AntiShake check in the activity.
    viewButtonNavigatorBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StrandedExpressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mTextViewPhoneNum = null;
    target.mTextViewAddress = null;
    target.mTextViewStrandedNum = null;
    target.mRVStranded = null;

    viewButtonNavigatorBack.setOnClickListener(null);
    viewButtonNavigatorBack = null;

    super.unbind();
  }
}
