/*
 * Binds UserDetailActivity's view fields and its three debounced click handlers, and undoes both
 * in unbind. The constructor lets the base class bind first, then fills six fields, then wires the
 * tooltip icon, the modify button and the region row. Views that get listeners are also kept in
 * private fields so unbind can clear their listeners. unbind may run only once after construction.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

/**
 * 功  能：个人信息Activity的ButterKnife辅助类
 */
public class UserDetailActivity_ViewBinding extends BackActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UserDetailActivity target;

  private View view2131296709;
  private View view2131296442;
  private View view2131297415;

  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks each view, and throws if the id is missing
    // or the type differs.
    target.mTextRealName = Utils.findRequiredViewAsType(source, R.id.text_view_real_name, "field 'mTextRealName'", TextView.class);
    target.mTextId = Utils.findRequiredViewAsType(source, R.id.text_view_id, "field 'mTextId'", TextView.class);
    target.mTextRegionName = Utils.findRequiredViewAsType(source, R.id.text_view_region_name, "field 'mTextRegionName'", TextView.class);
    target.mTextCompanyName = Utils.findRequiredViewAsType(source, R.id.text_view_company_name, "field 'mTextCompanyName'", TextView.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", LinearLayout.class);
    // The tooltip icon is both a field and a click target, so it is looked up once, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.image_view_tooltip, "field 'mImageViewTooltip' and method 'onTooltipClick'");
    target.mImageViewTooltip = Utils.castView(view, R.id.image_view_tooltip, "field 'mImageViewTooltip'", ImageView.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTooltipClick(p0);
      }
    });
    // The modify button is not stored on the activity; only its handler is wired.
    view = Utils.findRequiredView(source, R.id.button_modify, "method 'onButtonClick'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The region row forwards to onClick, which acts only for this id.
    view = Utils.findRequiredView(source, R.id.linear_layout_region_name, "method 'onClick'");
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    // Nulling these fields means the activity no longer holds references to the views after
    // unbind.
    target.mTextRealName = null;
    target.mTextId = null;
    target.mTextRegionName = null;
    target.mTextCompanyName = null;
    target.mLayoutUserInfo = null;
    target.mImageViewTooltip = null;

    // Each click listener is set to null before its view reference is dropped.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
