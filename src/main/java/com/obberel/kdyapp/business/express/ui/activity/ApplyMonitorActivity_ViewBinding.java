/*
 * Connects ApplyMonitorActivity's annotated fields to the views in its layout and routes taps on
 * the submit button to onViewClicked. The constructor looks up each view by id in a source view.
 * unbind reverses this by clearing the activity's fields and the button's listener, and it may run
 * only once.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class ApplyMonitorActivity_ViewBinding extends BackActivity_ViewBinding {
  private ApplyMonitorActivity target;

  /**
   * Keeps the submit button so unbind can remove its listener.
   */
  private View view7f0900d9;

  public ApplyMonitorActivity_ViewBinding(ApplyMonitorActivity target) {
    // With no source given, the activity window's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyMonitorActivity_ViewBinding(final ApplyMonitorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is absent from the source, naming
    // the field from the quoted description.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewCountDown = Utils.findRequiredViewAsType(source, R.id.text_view_count_down, "field 'mTextViewCountDown'", TextView.class);
    target.mTextViewExit = Utils.findRequiredViewAsType(source, R.id.text_view_exit, "field 'mTextViewExit'", TextView.class);
    target.mTextViewExpressNum = Utils.findRequiredViewAsType(source, R.id.text_view_express_num, "field 'mTextViewExpressNum'", TextView.class);
    target.mEditExpressAmount = Utils.findRequiredViewAsType(source, R.id.edit_express_amount, "field 'mEditExpressAmount'", EditText.class);
    target.mExpressTypeGridView = Utils.findRequiredViewAsType(source, R.id.expressTypeGridView, "field 'mExpressTypeGridView'", GridView.class);
    target.mTextViewSiteManagerMobile = Utils.findRequiredViewAsType(source, R.id.text_view_site_manager_mobile, "field 'mTextViewSiteManagerMobile'", TextView.class);
    target.mEditArgument = Utils.findRequiredViewAsType(source, R.id.edit_argument, "field 'mEditArgument'", EditText.class);
    target.mTextViewArgument = Utils.findRequiredViewAsType(source, R.id.text_view_argument, "field 'mTextViewArgument'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onViewClicked'");
    view7f0900d9 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before onViewClicked, which then
    // applies its own AntiShake check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyMonitorActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewCountDown = null;
    target.mTextViewExit = null;
    target.mTextViewExpressNum = null;
    target.mEditExpressAmount = null;
    target.mExpressTypeGridView = null;
    target.mTextViewSiteManagerMobile = null;
    target.mEditArgument = null;
    target.mTextViewArgument = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;

    super.unbind();
  }
}
