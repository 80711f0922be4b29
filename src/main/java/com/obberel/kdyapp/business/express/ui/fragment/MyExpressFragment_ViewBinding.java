/*
 * Connects MyExpressFragment to its layout by filling its three view fields from the source view
 * and routing clicks on the timeout button to its onItemClick(View). unbind releases these
 * references and the click listener, and it can run only once.
 */
package com.obberel.kdyapp.business.express.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class MyExpressFragment_ViewBinding implements Unbinder {
  private MyExpressFragment target;

  private View view7f0900db;

  public MyExpressFragment_ViewBinding(final MyExpressFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVExpressSite = Utils.findRequiredViewAsType(source, R.id.RV_express_site, "field 'mRVExpressSite'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_user_timeout, "field 'mButtonUserTimeout' and method 'onItemClick'");
    target.mButtonUserTimeout = Utils.castView(view, R.id.button_user_timeout, "field 'mButtonUserTimeout'", Button.class);
    view7f0900db = view;
    // DebouncingOnClickListener forwards a click to doClick only when clicks are not arriving too
    // close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyExpressFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mRVExpressSite = null;
    target.mButtonUserTimeout = null;

    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
  }
}
