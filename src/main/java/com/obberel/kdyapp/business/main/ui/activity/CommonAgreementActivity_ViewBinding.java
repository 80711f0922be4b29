/*
 * Extends the parent activity's binding, so super binds the parent's views first, and adds only
 * the title TextView. unbind clears that view before handing off to the parent's unbind.
 */
package com.obberel.kdyapp.business.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.ui.activity.ReserveServiceTermActivity_ViewBinding;

public class CommonAgreementActivity_ViewBinding extends ReserveServiceTermActivity_ViewBinding {
  private CommonAgreementActivity target;

  @UiThread
  public CommonAgreementActivity_ViewBinding(CommonAgreementActivity target) {
    // The decor view serves as the root, so the title id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAgreementActivity_ViewBinding(CommonAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTextViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonAgreementActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;

    super.unbind();
  }
}
