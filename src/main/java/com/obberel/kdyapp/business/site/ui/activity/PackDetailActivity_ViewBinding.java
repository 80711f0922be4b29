/*
 * Binds PackDetailActivity's views and its confirm click. The constructor looks up each annotated
 * view under the source root and assigns it to the matching activity field. unbind clears those
 * fields and the click listener, then lets the BackActivity binding release its own.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class PackDetailActivity_ViewBinding extends BackActivity_ViewBinding {
  private PackDetailActivity target;

  private View viewButtonConfirm;

  public PackDetailActivity_ViewBinding(PackDetailActivity target) {
    // Uses the window's decor view as the root, so the views must already be in the layout set by
    // initView.
    this(target, target.getWindow().getDecorView());
  }

  public PackDetailActivity_ViewBinding(final PackDetailActivity target, View source) {
    // The parent binding runs first, so BackActivity's own views are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name only appears in that error message.
    target.mTextViewSiteName = Utils.findRequiredViewAsType(source, R.id.text_view_site_name, "field 'mTextViewSiteName'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.text_view_site_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewGroup = Utils.findRequiredViewAsType(source, R.id.text_view_cabinet_group, "field 'mTextViewGroup'", TextView.class);
    target.mTextViewRentDays = Utils.findRequiredViewAsType(source, R.id.text_view_rent_days, "field 'mTextViewRentDays'", TextView.class);
    target.mTextViewStartDateTime = Utils.findRequiredViewAsType(source, R.id.text_view_rent_start_datetime, "field 'mTextViewStartDateTime'", TextView.class);
    target.mTextViewEndDateTime = Utils.findRequiredViewAsType(source, R.id.text_view_rent_end_datetime, "field 'mTextViewEndDateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'mButtonConfirm' and method 'onConfirmClick'");
    target.mButtonConfirm = Utils.castView(view, R.id.button_confirm, "field 'mButtonConfirm'", Button.class);
    // Kept so that unbind can remove the listener from this exact view.
    viewButtonConfirm = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
    // click, so a fast double tap opens one renew screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.mTextViewExpired = Utils.findRequiredViewAsType(source, R.id.text_view_expired, "field 'mTextViewExpired'", TextView.class);
  }

  @Override
  public void unbind() {
    PackDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewSiteName = null;
    target.mTextViewAddress = null;
    target.mTextViewGroup = null;
    target.mTextViewRentDays = null;
    target.mTextViewStartDateTime = null;
    target.mTextViewEndDateTime = null;
    target.mButtonConfirm = null;
    target.mTextViewExpired = null;

    viewButtonConfirm.setOnClickListener(null);
    viewButtonConfirm = null;

    // Called last, so the parent clears its bindings after this class has cleared its own.
    super.unbind();
  }
}
