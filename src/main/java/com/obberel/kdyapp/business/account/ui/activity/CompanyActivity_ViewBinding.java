/*
 * Binds CompanyActivity's company list container on top of the bindings made by
 * BackActivity_ViewBinding. The constructor runs the parent binding first and then sets
 * mLayoutCompanyItems. unbind clears that field before handing over to the parent unbind.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class CompanyActivity_ViewBinding extends BackActivity_ViewBinding {
  private CompanyActivity target;

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks the view or the view is not a LinearLayout.
    target.mLayoutCompanyItems = Utils.findRequiredViewAsType(source, R.id.layout_company_list_items, "field 'mLayoutCompanyItems'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    // A second unbind throws here, before the parent unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCompanyItems = null;

    super.unbind();
  }
}
