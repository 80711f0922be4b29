/*
 * Wires the activity's view fields and click handlers from its layout with ButterKnife, and undoes
 * that wiring in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It attaches debounced click listeners to the torch icon and the back button, and
 * both send the click to onViewClicked. unbind nulls the fields and listeners, and throws if it is
 * called a second time.
 */
package com.obberel.kdyapp.business.main.scanqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.obberel.kdyapp.R;

public class ZxingCaptureActivity_ViewBinding implements Unbinder {
  private ZxingCaptureActivity target;

  /**
   * These views are kept here so unbind can detach their listeners; the back button has no field
   * on the target.
   */
  private View imageViewScanLightView;

  private View buttonNavigatorBackView;

  public ZxingCaptureActivity_ViewBinding(ZxingCaptureActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZxingCaptureActivity_ViewBinding(final ZxingCaptureActivity target, View source) {
    this.target = target;

    target.mZxingView = Utils.findRequiredViewAsType(source, R.id.zxingView, "field 'mZxingView'", ZXingView.class);
    View view;
    // A single lookup serves both the field and the click listener, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.image_view_scan_light, "field 'mImageViewScanLight' and method 'onViewClicked'");
    target.mImageViewScanLight = Utils.castView(view, R.id.image_view_scan_light, "field 'mImageViewScanLight'", ImageView.class);
    imageViewScanLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewCountDown = Utils.findRequiredViewAsType(source, R.id.text_view_count_down, "field 'mTextViewCountDown'", TextView.class);
    target.mTextViewExit = Utils.findRequiredViewAsType(source, R.id.text_view_exit, "field 'mTextViewExit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_navigator_back, "method 'onViewClicked'");
    buttonNavigatorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZxingCaptureActivity target = this.target;
    // target is set to null below, so a second call to unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZxingView = null;
    target.mImageViewScanLight = null;
    target.mTextViewTitle = null;
    target.mTextViewCountDown = null;
    target.mTextViewExit = null;

    // Each listener holds the target, so removing the listeners stops these views from keeping the
    // activity reachable.
    imageViewScanLightView.setOnClickListener(null);
    imageViewScanLightView = null;
    buttonNavigatorBackView.setOnClickListener(null);
    buttonNavigatorBackView = null;
  }
}
