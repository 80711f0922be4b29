/*
 * Binds RentCabinetActivity's views and click handlers. The constructor looks up six required
 * views by id and assigns them to the activity's fields. It then attaches debouncing click
 * listeners that pass confirm-button and caption taps to onConfirmClick and onButtonClick, and
 * keeps both clicked views so unbind can detach them. unbind clears the target, its view fields
 * and both listeners before the base class unbinds, and a second call throws
 * IllegalStateException.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;
import com.obberel.kdyapp.business.site.ui.widget.RentCellsWidget;

public class RentCabinetActivity_ViewBinding extends BackActivity_ViewBinding {
    private RentCabinetActivity target;

    private View viewButtonConfirm;
    private View viewTextCaption;

    public RentCabinetActivity_ViewBinding(RentCabinetActivity target) {
        // The window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public RentCabinetActivity_ViewBinding(final RentCabinetActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTextSiteName = Utils.findRequiredViewAsType(source, R.id.text_view_site_name, "field 'mTextSiteName'", TextView.class);
        target.mTextSiteAddress = Utils.findRequiredViewAsType(source, R.id.text_view_site_address, "field 'mTextSiteAddress'", TextView.class);
        target.mTextAmount = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'mTextAmount'", TextView.class);
        target.mLayoutRentDayItems = Utils.findRequiredViewAsType(source, R.id.layout_rent_days_items, "field 'mLayoutRentDayItems'", LinearLayout.class);
        target.mTextInvalidTime = Utils.findRequiredViewAsType(source, R.id.text_view_invalid_time, "field 'mTextInvalidTime'", TextView.class);
        target.mRentCellsWidget = Utils.findRequiredViewAsType(source, R.id.rent_cells_widget, "field 'mRentCellsWidget'", RentCellsWidget.class);

        View view;
        view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onConfirmClick'");
        viewButtonConfirm = view;
        // Debouncing ignores taps that arrive before the previous tap has been handled, which
        // limits repeated confirm calls from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.text_view_caption, "method 'onButtonClick'");
        viewTextCaption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RentCabinetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.mTextSiteName = null;
        target.mTextSiteAddress = null;
        target.mTextAmount = null;
        target.mLayoutRentDayItems = null;
        target.mTextInvalidTime = null;
        target.mRentCellsWidget = null;

        // Removing the listeners means the views no longer refer to this binding or to the
        // activity.
        viewButtonConfirm.setOnClickListener(null);
        viewButtonConfirm = null;
        viewTextCaption.setOnClickListener(null);
        viewTextCaption = null;

        super.unbind();
    }
}
