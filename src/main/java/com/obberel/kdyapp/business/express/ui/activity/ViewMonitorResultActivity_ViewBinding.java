/*
 * Connects the activity's annotated fields and click method to views in its inflated layout. The
 * constructor finds each required view by id and stores it in the matching field of the target. It
 * then gives both outcome icons a debouncing click listener that forwards to onViewClicked. unbind
 * reverses this, clearing every field and listener, and it may run only once.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class ViewMonitorResultActivity_ViewBinding extends BackActivity_ViewBinding {
  private ViewMonitorResultActivity target;

  private View resolvedClickView;
  private View unsolvedClickView;

  @UiThread
  public ViewMonitorResultActivity_ViewBinding(ViewMonitorResultActivity target) {
    // Searches from the window's decor view, so setContentView must already have run when this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewMonitorResultActivity_ViewBinding(final ViewMonitorResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or of the wrong type, and the quoted
    // text names the field in the error.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewCountDown = Utils.findRequiredViewAsType(source, R.id.text_view_count_down, "field 'mTextViewCountDown'", TextView.class);
    target.mTextViewExit = Utils.findRequiredViewAsType(source, R.id.text_view_exit, "field 'mTextViewExit'", TextView.class);
    target.mTextViewExpressNum = Utils.findRequiredViewAsType(source, R.id.text_view_express_num, "field 'mTextViewExpressNum'", TextView.class);
    target.mTextViewSiteManagerMobile = Utils.findRequiredViewAsType(source, R.id.text_view_site_manager_mobile, "field 'mTextViewSiteManagerMobile'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpagerPicture = Utils.findRequiredViewAsType(source, R.id.viewpager_picture, "field 'mViewpagerPicture'", ViewPager.class);
    View view;
    // The icon views are also kept here so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.image_view_resolved, "field 'mImageViewResolved' and method 'onViewClicked'");
    target.mImageViewResolved = Utils.castView(view, R.id.image_view_resolved, "field 'mImageViewResolved'", ImageView.class);
    resolvedClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before onViewClicked, which applies
    // its own AntiShake check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_unsolved, "field 'mImageViewUnsolved' and method 'onViewClicked'");
    target.mImageViewUnsolved = Utils.castView(view, R.id.image_view_unsolved, "field 'mImageViewUnsolved'", ImageView.class);
    unsolvedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewMonitorResultActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTextViewTitle = null;
    target.mTextViewCountDown = null;
    target.mTextViewExit = null;
    target.mTextViewExpressNum = null;
    target.mTextViewSiteManagerMobile = null;
    target.mTabLayout = null;
    target.mViewpagerPicture = null;
    target.mImageViewResolved = null;
    target.mImageViewUnsolved = null;

    // Removing the listeners drops their references to the activity.
    resolvedClickView.setOnClickListener(null);
    resolvedClickView = null;
    unsolvedClickView.setOnClickListener(null);
    unsolvedClickView = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
