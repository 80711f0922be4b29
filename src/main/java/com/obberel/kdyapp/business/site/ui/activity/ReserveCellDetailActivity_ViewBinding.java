/*
 * Binds ReserveCellDetailActivity's site name, site address and cell list views by id from a root
 * view, and on unbind clears them before letting BackActivity_ViewBinding clear its own.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class ReserveCellDetailActivity_ViewBinding extends BackActivity_ViewBinding {
  private ReserveCellDetailActivity target;

  @UiThread
  public ReserveCellDetailActivity_ViewBinding(ReserveCellDetailActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveCellDetailActivity_ViewBinding(ReserveCellDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent or the view has
    // another class; the quoted text names the field in that message.
    target.mTextViewSiteName = Utils.findRequiredViewAsType(source, R.id.text_view_site_name, "field 'mTextViewSiteName'", TextView.class);
    target.mTextViewSiteAddress = Utils.findRequiredViewAsType(source, R.id.text_view_site_address, "field 'mTextViewSiteAddress'", TextView.class);
    target.mRVReserveCellDetail = Utils.findRequiredViewAsType(source, R.id.RV_reserve_cell_detail, "field 'mRVReserveCellDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReserveCellDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewSiteName = null;
    target.mTextViewSiteAddress = null;
    target.mRVReserveCellDetail = null;

    // The child's fields are cleared first, then the base class clears the fields it bound.
    super.unbind();
  }
}
