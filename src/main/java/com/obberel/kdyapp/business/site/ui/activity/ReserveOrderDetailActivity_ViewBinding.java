/*
 * Connects ReserveOrderDetailActivity to its layout. The constructor looks up each required view
 * by id, casts it and stores it in the activity's field, and gives the detail button and the
 * caption a debounced click listener that forwards to onButtonClick. The two clickable views are
 * also kept here so unbind can remove their listeners. unbind nulls every field and listener and
 * then lets the base binding clear its own.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class ReserveOrderDetailActivity_ViewBinding extends BackActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null on unbind, and that null marks the binding as
   * cleared.
   */
  private ReserveOrderDetailActivity target;

  /**
   * The detail button, kept so unbind can remove its click listener.
   */
  private View view7f0900ab;

  /**
   * The caption view, kept so unbind can remove its click listener.
   */
  private View view7f090753;

  public ReserveOrderDetailActivity_ViewBinding(ReserveOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReserveOrderDetailActivity_ViewBinding(final ReserveOrderDetailActivity target,
      View source) {
    // The base binding runs first and binds the members declared in BackActivity.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view has another type.
    target.mTextViewSiteName = Utils.findRequiredViewAsType(source, R.id.text_view_site_name, "field 'mTextViewSiteName'", TextView.class);
    target.mTextViewSiteAddress = Utils.findRequiredViewAsType(source, R.id.text_view_site_address, "field 'mTextViewSiteAddress'", TextView.class);
    target.mTextViewReserveTime = Utils.findRequiredViewAsType(source, R.id.text_view_reserve_time, "field 'mTextViewReserveTime'", TextView.class);
    target.mLayoutReserveCellItems = Utils.findRequiredViewAsType(source, R.id.layout_reserve_cell_item, "field 'mLayoutReserveCellItems'", LinearLayout.class);
    target.mTextViewReserveAmount = Utils.findRequiredViewAsType(source, R.id.text_view_reserve_amount, "field 'mTextViewReserveAmount'", TextView.class);
    target.mTextViewValidDate = Utils.findRequiredViewAsType(source, R.id.text_view_valid_date, "field 'mTextViewValidDate'", TextView.class);
    target.mTextViewInvalidDate = Utils.findRequiredViewAsType(source, R.id.text_view_invalid_date, "field 'mTextViewInvalidDate'", TextView.class);
    target.mTextViewPayChannel = Utils.findRequiredViewAsType(source, R.id.text_view_pay_chanel, "field 'mTextViewPayChannel'", TextView.class);
    target.mTextViewPayAmount = Utils.findRequiredViewAsType(source, R.id.text_view_pay_amount, "field 'mTextViewPayAmount'", TextView.class);
    target.mTextViewSuccessDetail = Utils.findRequiredViewAsType(source, R.id.text_view_reserve_success_detail, "field 'mTextViewSuccessDetail'", TextView.class);
    target.mTextViewFailedDetail = Utils.findRequiredViewAsType(source, R.id.text_view_reserve_failed_detail, "field 'mTextViewFailedDetail'", TextView.class);
    target.mTextViewRefundWay = Utils.findRequiredViewAsType(source, R.id.text_view_refund_way, "field 'mTextViewRefundWay'", TextView.class);
    target.mTextViewRefundAmount = Utils.findRequiredViewAsType(source, R.id.text_view_refund_amount, "field 'mTextViewRefundAmount'", TextView.class);
    target.mTextViewRefundStatus = Utils.findRequiredViewAsType(source, R.id.text_view_refund_status, "field 'mTextViewRefundStatus'", TextView.class);
    target.mLayoutFailedCells = Utils.findRequiredViewAsType(source, R.id.layout_failed_cells, "field 'mLayoutFailedCells'", LinearLayout.class);
    // One lookup serves both the field and the click method, so the message names both.
    view = Utils.findRequiredView(source, R.id.button_detail, "field 'mButtonDetail' and method 'onButtonClick'");
    target.mButtonDetail = Utils.castView(view, R.id.button_detail, "field 'mButtonDetail'", Button.class);
    // Stored here because the local variable is reused for the caption below.
    view7f0900ab = view;
    // The debouncing listener drops taps that come too quickly after a previous one. It passes the
    // clicked view on so onButtonClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.mTextViewReserveTotal = Utils.findRequiredViewAsType(source, R.id.text_view_reserve_total, "field 'mTextViewReserveTotal'", TextView.class);
    // The caption has no field, only the click method.
    view = Utils.findRequiredView(source, R.id.text_view_caption, "method 'onButtonClick'");
    view7f090753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReserveOrderDetailActivity target = this.target;
    // The target is nulled before anything else, so a second unbind always fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewSiteName = null;
    target.mTextViewSiteAddress = null;
    target.mTextViewReserveTime = null;
    target.mLayoutReserveCellItems = null;
    target.mTextViewReserveAmount = null;
    target.mTextViewValidDate = null;
    target.mTextViewInvalidDate = null;
    target.mTextViewPayChannel = null;
    target.mTextViewPayAmount = null;
    target.mTextViewSuccessDetail = null;
    target.mTextViewFailedDetail = null;
    target.mTextViewRefundWay = null;
    target.mTextViewRefundAmount = null;
    target.mTextViewRefundStatus = null;
    target.mLayoutFailedCells = null;
    target.mButtonDetail = null;
    target.mTextViewReserveTotal = null;

    // Removing the listeners breaks the link from the views to the anonymous listeners, which hold
    // the activity.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f090753.setOnClickListener(null);
    view7f090753 = null;

    // Base-class bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
