/*
 * Binds the two views of AboutFragment. The constructor finds the detail row and the version label
 * under the given root by id and stores them in the fragment's fields, throwing if either is
 * absent or of another type.
 */
package com.obberel.kdyapp.business.main.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.mAboutDetailItem = Utils.findRequiredViewAsType(source, R.id.layout_about_detail_item, "field 'mAboutDetailItem'", LinearLayout.class);
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.text_view_version, "field 'mTextVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutDetailItem = null;
    target.mTextVersion = null;
  }
}
