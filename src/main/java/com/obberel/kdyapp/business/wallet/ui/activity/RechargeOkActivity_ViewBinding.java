/*
 * Binds RechargeOkActivity's three view fields and its confirm click to the inflated layout, and
 * undoes this in unbind. The one-argument constructor searches the whole window; the two-argument
 * constructor looks up each view by id, failing if a view is missing or has the wrong type. The
 * confirm button gets a DebouncingOnClickListener that calls onConfirmClick. unbind clears the
 * fields and the listener and may run only once.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class RechargeOkActivity_ViewBinding implements Unbinder {
    private RechargeOkActivity target;

    private View mButtonConfirmView;

    public RechargeOkActivity_ViewBinding(RechargeOkActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeOkActivity_ViewBinding(final RechargeOkActivity target, View source) {
        this.target = target;

        target.mTextViewCountDown = Utils.findRequiredViewAsType(source, R.id.text_view_count_down, "field 'mTextViewCountDown'", TextView.class);
        target.mTextRechargeResult = Utils.findRequiredViewAsType(source, R.id.text_recharge_result, "field 'mTextRechargeResult'", TextView.class);
        target.mImageRechargeResult = Utils.findRequiredViewAsType(source, R.id.image_recharge_result, "field 'mImageRechargeResult'", ImageView.class);

        // The button is kept in a field so unbind can remove its listener later.
        mButtonConfirmView = Utils.findRequiredView(source, R.id.button_confirm, "method 'onConfirmClick'");
        mButtonConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        RechargeOkActivity target = this.target;
        // The nulled target marks the binding as cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewCountDown = null;

        target.mTextRechargeResult = null;
        target.mImageRechargeResult = null;

        // Removing the listener drops the button's reference to the activity through the click
        // callback.
        mButtonConfirmView.setOnClickListener(null);
        mButtonConfirmView = null;
    }
}
