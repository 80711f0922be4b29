/*
 * Wires SearchBlankActivity to its layout: the keyword field goes into mEditKeyword, and the
 * search button calls onSearchClick through a debouncing listener. unbind clears both before the
 * base binding releases its own.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class SearchBlankActivity_ViewBinding extends BackActivity_ViewBinding {
  private SearchBlankActivity target;

  private View buttonSearchView;

  @UiThread
  public SearchBlankActivity_ViewBinding(SearchBlankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBlankActivity_ViewBinding(final SearchBlankActivity target, View source) {
    // This extends the base back-activity binding, not the MyExpressActivity one, so this binding
    // does not set the pager and tab fields that the activity inherits.
    super(target, source);

    this.target = target;

    View view;
    target.mEditKeyword = Utils.findRequiredViewAsType(source, R.id.edit_text_express_keyword, "field 'mEditKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_search, "method 'onSearchClick'");
    buttonSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchBlankActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditKeyword = null;

    buttonSearchView.setOnClickListener(null);
    buttonSearchView = null;

    super.unbind();
  }
}
