/*
 * Binds the views of a ScanExpressActivity, found under a root view, to the activity's fields and
 * sends clicks on eight views to its single onViewClicked handler; unbind undoes all of it. The
 * constructor calls the superclass first, then looks up each view by id and casts it to its field
 * type. It keeps a private reference to each clickable view so unbind can detach that view's
 * listener. unbind may run only once: it clears the activity's fields and listeners, then hands
 * off to the superclass.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.AutoFitTextureView;
import com.obberel.kdyapp.common.widget.ClearableEditText;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class ScanExpressActivity_ViewBinding extends BaseSelectLoginWayActivity_ViewBinding {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ScanExpressActivity target;

  /**
   * Views that carry click listeners are held here so unbind can remove them; five of them are
   * never stored in any activity field, so these are their only references.
   */
  private View editTextPhoneView;

  private View textViewCopyView;

  private View buttonNextView;

  private View buttonNavigatorBackView;

  private View relativeLayoutExpCompanyView;

  private View buttonResetView;

  private View linearLayoutScrollViewView;

  private View linearLayoutButtonView;

  public ScanExpressActivity_ViewBinding(ScanExpressActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScanExpressActivity_ViewBinding(final ScanExpressActivity target, View source) {
    // The superclass binds its own views before this class adds the screen-specific ones.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is missing or
    // the view has another type; the quoted text names the field in that error message.
    target.mAutoFitTextureView = Utils.findRequiredViewAsType(source, R.id.texture_camera, "field 'mAutoFitTextureView'", AutoFitTextureView.class);
    target.mCheckBoxLight = Utils.findRequiredViewAsType(source, R.id.checkbox_light, "field 'mCheckBoxLight'", CheckBox.class);
    target.mEditTextExpressNumber = Utils.findRequiredViewAsType(source, R.id.edit_text_express_number, "field 'mEditTextExpressNumber'", EditText.class);
    // The view is looked up once and then cast, so the same instance serves both as the field and
    // as the click source.
    View view = Utils.findRequiredView(source, R.id.edit_text_phone, "field 'mEditTextPhone' and method 'onViewClicked'");
    target.mEditTextPhone = Utils.castView(view, R.id.edit_text_phone, "field 'mEditTextPhone'", ClearableEditText.class);
    editTextPhoneView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another debounced
    // click, and every listener here calls the same onViewClicked, so the handler must tell views
    // apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewVirtualNumHint = Utils.findRequiredViewAsType(source, R.id.text_view_virtual_num_hint, "field 'mTextViewVirtualNumHint'", TextView.class);
    target.mTextViewExpCompany = Utils.findRequiredViewAsType(source, R.id.text_view_exp_company, "field 'mTextViewExpCompany'", TextView.class);
    target.mRVScanExpress = Utils.findRequiredViewAsType(source, R.id.RV_scan_express, "field 'mRVScanExpress'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mRelativeLayoutPage = Utils.findRequiredViewAsType(source, R.id.relative_layout_page, "field 'mRelativeLayoutPage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_view_copy, "field 'mTextViewCopy' and method 'onViewClicked'");
    target.mTextViewCopy = Utils.castView(view, R.id.text_view_copy, "field 'mTextViewCopy'", TextView.class);
    textViewCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onViewClicked'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a listener; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.button_navigator_back, "method 'onViewClicked'");
    buttonNavigatorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_layout_exp_company, "method 'onViewClicked'");
    relativeLayoutExpCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset, "method 'onViewClicked'");
    buttonResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_scrollView, "method 'onViewClicked'");
    linearLayoutScrollViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_button, "method 'onViewClicked'");
    linearLayoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so the null check and the clearing below act on one and the
    // same instance.
    ScanExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping references to views after unbind.
    target.mAutoFitTextureView = null;
    target.mCheckBoxLight = null;
    target.mEditTextExpressNumber = null;
    target.mEditTextPhone = null;
    target.mTextViewVirtualNumHint = null;
    target.mTextViewExpCompany = null;
    target.mRVScanExpress = null;
    target.mLoadingLayout = null;
    target.mSwipeRefresh = null;
    target.mRelativeLayoutPage = null;
    target.mTextViewCopy = null;
    target.mButtonNext = null;

    // Each anonymous listener captures target, so it is removed before the stored view reference
    // is dropped; otherwise the view would keep the activity reachable.
    editTextPhoneView.setOnClickListener(null);
    editTextPhoneView = null;
    textViewCopyView.setOnClickListener(null);
    textViewCopyView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    buttonNavigatorBackView.setOnClickListener(null);
    buttonNavigatorBackView = null;
    relativeLayoutExpCompanyView.setOnClickListener(null);
    relativeLayoutExpCompanyView = null;
    buttonResetView.setOnClickListener(null);
    buttonResetView = null;
    linearLayoutScrollViewView.setOnClickListener(null);
    linearLayoutScrollViewView = null;
    linearLayoutButtonView.setOnClickListener(null);
    linearLayoutButtonView = null;

    // The superclass is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
