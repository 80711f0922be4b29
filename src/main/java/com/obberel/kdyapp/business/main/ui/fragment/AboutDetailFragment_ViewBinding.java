/*
 * Binds the WebView container of AboutDetailFragment. The constructor finds it by id under the
 * given root and stores it in the fragment, throwing if it is absent or not a LinearLayout. unbind
 * nulls the field and throws if called a second time.
 */
package com.obberel.kdyapp.business.main.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class AboutDetailFragment_ViewBinding implements Unbinder {
  private AboutDetailFragment target;

  public AboutDetailFragment_ViewBinding(AboutDetailFragment target, View source) {
    this.target = target;

    target.mLayoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_web_view_container, "field 'mLayoutWebView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AboutDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutWebView = null;
  }
}
