/*
 * Binds DetailActivity's title text and row container from its layout. On unbind it nulls both
 * fields before the superclass binding is released.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class DetailActivity_ViewBinding extends BackActivity_ViewBinding {
  private DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time when the id is absent or the view is not of the requested
    // type.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTextViewTitle'", TextView.class);
    target.mLayoutKeyValueItems = Utils.findRequiredViewAsType(source, R.id.layout_key_value_items, "field 'mLayoutKeyValueItems'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mLayoutKeyValueItems = null;

    super.unbind();
  }
}
