/*
 * Finds the activity's eight view fields in a source view, casts them to their types, wires the
 * completed and cancel buttons to onViewClicked, and undoes all of this in unbind. The
 * one-argument constructor uses the window's decor view as the source. Each click passes through a
 * DebouncingOnClickListener before onViewClicked, which then applies its own AntiShake check.
 * unbind may run only once: after it the activity's view fields are null, and a second call
 * throws.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class OpenTheDoorSucceedActivity_ViewBinding extends BaseSelectLoginWayActivity_ViewBinding {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private OpenTheDoorSucceedActivity target;

  /**
   * Kept so unbind can still remove the click listeners after the activity's button fields are
   * cleared.
   */
  private View mButtonCompletedView;
  private View mButtonCancelView;

  public OpenTheDoorSucceedActivity_ViewBinding(OpenTheDoorSucceedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenTheDoorSucceedActivity_ViewBinding(final OpenTheDoorSucceedActivity target,
      View source) {
    // The base binding is applied before this class binds its own fields.
    super(target, source);

    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or has another
    // type.
    target.mButtonNavigatorBack = Utils.findRequiredViewAsType(source, R.id.button_navigator_back, "field 'mButtonNavigatorBack'", LinearLayout.class);
    target.mTextViewExit = Utils.findRequiredViewAsType(source, R.id.text_view_exit, "field 'mTextViewExit'", TextView.class);
    target.mTextViewCellGroup = Utils.findRequiredViewAsType(source, R.id.text_view_cell_group, "field 'mTextViewCellGroup'", TextView.class);
    target.mTextGroupLocationSizeType = Utils.findRequiredViewAsType(source, R.id.text_tex_group_location_size_type, "field 'mTextGroupLocationSizeType'", TextView.class);
    View view;
    // Each button is found once as a View, then cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.button_completed, "field 'mButtonCompleted' and method 'onViewClicked'");
    target.mButtonCompleted = Utils.castView(view, R.id.button_completed, "field 'mButtonCompleted'", Button.class);
    mButtonCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'mButtonCancel' and method 'onViewClicked'");
    target.mButtonCancel = Utils.castView(view, R.id.button_cancel, "field 'mButtonCancel'", Button.class);
    mButtonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    OpenTheDoorSucceedActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonNavigatorBack = null;
    target.mTextViewExit = null;
    target.mTextViewCellGroup = null;
    target.mTextGroupLocationSizeType = null;
    target.mButtonCompleted = null;
    target.mButtonCancel = null;
    target.mWebView = null;
    target.mLoadingLayout = null;

    // Removing the listeners stops these views from calling onViewClicked on the unbound activity.
    mButtonCompletedView.setOnClickListener(null);
    mButtonCompletedView = null;
    mButtonCancelView.setOnClickListener(null);
    mButtonCancelView = null;

    // The base unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
