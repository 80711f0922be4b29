/*
 * Binds RenewCabinetActivity's text views, its rent-day container and two clicks, confirm and
 * caption. The constructor fills the activity fields after the BackActivity binding has run.
 * unbind clears those fields and detaches both listeners before the parent releases its own
 * bindings.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class RenewCabinetActivity_ViewBinding extends BackActivity_ViewBinding {
  private RenewCabinetActivity target;

  private View viewButtonConfirm;

  private View viewTextViewCaption;

  public RenewCabinetActivity_ViewBinding(RenewCabinetActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RenewCabinetActivity_ViewBinding(final RenewCabinetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTextSiteName = Utils.findRequiredViewAsType(source, R.id.text_view_site_name, "field 'mTextSiteName'", TextView.class);
    target.mTextSiteAddress = Utils.findRequiredViewAsType(source, R.id.text_view_site_address, "field 'mTextSiteAddress'", TextView.class);
    target.mTextCabinetGroup = Utils.findRequiredViewAsType(source, R.id.text_view_cabinet_group, "field 'mTextCabinetGroup'", TextView.class);
    target.mTextAmount = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'mTextAmount'", TextView.class);
    target.mLayoutRentDayItems = Utils.findRequiredViewAsType(source, R.id.layout_rent_days_items, "field 'mLayoutRentDayItems'", LinearLayout.class);
    // The confirm button has no field in the activity, so the view is kept here only for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onConfirmClick'");
    viewButtonConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_caption, "method 'onButtonClick'");
    viewTextViewCaption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onButtonClick can switch on its id.
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RenewCabinetActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextSiteName = null;
    target.mTextSiteAddress = null;
    target.mTextCabinetGroup = null;
    target.mTextAmount = null;
    target.mLayoutRentDayItems = null;

    viewButtonConfirm.setOnClickListener(null);
    viewButtonConfirm = null;
    viewTextViewCaption.setOnClickListener(null);
    viewTextViewCaption = null;

    super.unbind();
  }
}
