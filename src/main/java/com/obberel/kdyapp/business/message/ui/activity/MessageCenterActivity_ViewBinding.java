/*
 * Butter Knife view binding for MessageCenterActivity: it finds the refresh layout, loading layout
 * and list under a root view and assigns them to the activity's fields, and unbind sets those
 * fields back to null.
 */
package com.obberel.kdyapp.business.message.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class MessageCenterActivity_ViewBinding extends BackActivity_ViewBinding {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws instead of returning null when the id is missing or the view has another
    // type.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRVMessageCenter = Utils.findRequiredViewAsType(source, R.id.RV_message_center, "field 'mRVMessageCenter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mLoadingLayout = null;
    target.mRVMessageCenter = null;

    super.unbind();
  }
}
