/*
 * Binds ReservePayDetailActivity's views from a root view and sends clicks from the confirm
 * button, the agreement text and the caption text to the one target method onButtonClick, which
 * has to tell them apart by view id. The three clickable views are kept in this binding so their
 * listeners can be removed in unbind.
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

public class ReservePayDetailActivity_ViewBinding extends BackActivity_ViewBinding {
    private ReservePayDetailActivity target;

    private View buttonConfirmView;
    private View reserveAgreementView;
    private View captionView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public ReservePayDetailActivity_ViewBinding(ReservePayDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReservePayDetailActivity_ViewBinding(final ReservePayDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
        // is missing from the layout or the view has another type.
        target.mTextViewSiteName = Utils.findRequiredViewAsType(source, R.id.text_view_site_name, "field 'mTextViewSiteName'", TextView.class);
        target.mTextViewSiteAddress = Utils.findRequiredViewAsType(source, R.id.text_view_site_address, "field 'mTextViewSiteAddress'", TextView.class);
        target.mLayoutReserveTimeItems = Utils.findRequiredViewAsType(source, R.id.layout_reserve_time_item, "field 'mLayoutReserveTimeItems'", LinearLayout.class);
        target.mLayoutReserveCellItems = Utils.findRequiredViewAsType(source, R.id.layout_reserve_cell_item, "field 'mLayoutReserveCellItems'", LinearLayout.class);
        // The confirm button is both a field and a click source, so it is found once and then
        // cast; the description string names both so a missing-view error points at each use.
        view = Utils.findRequiredView(source, R.id.button_confirm, "field 'mButtonConfirm' and method 'onButtonClick'");
        target.mButtonConfirm = Utils.castView(view, R.id.button_confirm, "field 'mButtonConfirm'", Button.class);
        buttonConfirmView = view;
        // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on
        // the next main-thread post, so a fast double tap runs onButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        target.mTextViewAmount = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'mTextViewAmount'", TextView.class);
        // The agreement and caption views are not stored on the activity; this binding holds them
        // only so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.text_view_reserve_agreement, "method 'onButtonClick'");
        reserveAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view_caption, "method 'onButtonClick'");
        captionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReservePayDetailActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewSiteName = null;
        target.mTextViewSiteAddress = null;
        target.mLayoutReserveTimeItems = null;
        target.mLayoutReserveCellItems = null;
        target.mButtonConfirm = null;
        target.mTextViewAmount = null;

        // Listeners are removed so the views no longer hold the anonymous classes that capture the
        // activity.
        buttonConfirmView.setOnClickListener(null);
        buttonConfirmView = null;
        reserveAgreementView.setOnClickListener(null);
        reserveAgreementView = null;
        captionView.setOnClickListener(null);
        captionView = null;

        // The parent binding is released last, after this class's own fields.
        super.unbind();
    }
}
