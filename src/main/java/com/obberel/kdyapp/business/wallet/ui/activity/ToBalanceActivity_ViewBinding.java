/*
 * Binds ToBalanceActivity's amount field and confirm button on top of the bindings made by
 * BackActivity_ViewBinding. Text changes in the field are forwarded to onAmountChanged, and button
 * clicks go through a debounced listener to onConfirmClick. The view, watcher and button are kept
 * in fields so unbind can detach exactly what was attached, then hand over to the parent's unbind.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class ToBalanceActivity_ViewBinding extends BackActivity_ViewBinding {
    private ToBalanceActivity target;

    private View mConfirmButtonView;

    private View mAccountEarningView;

    private TextWatcher mAccountEarningWatcher;

    public ToBalanceActivity_ViewBinding(ToBalanceActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ToBalanceActivity_ViewBinding(final ToBalanceActivity target, View source) {
        // The parent bindings are made first, and they are cleared last in unbind.
        super(target, source);
        this.target = target;

        View view;
        // A single lookup serves both the field and the text-change method; castView then checks
        // that the view is an EditText.
        view = Utils.findRequiredView(source, R.id.edit_text_account_earning, "field 'mAccountEarning' and method 'onAmountChanged'");
        target.mAccountEarning = Utils.castView(view, R.id.edit_text_account_earning, "field 'mAccountEarning'", EditText.class);
        mAccountEarningView = view;
        // Only onTextChanged forwards to the activity. Once attached, it fires for every change,
        // including setText calls made from code.
        mAccountEarningWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onAmountChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(mAccountEarningWatcher);
        view = Utils.findRequiredView(source, R.id.button_confirm_to_balance, "field 'mConfirmButton' and method 'onConfirmClick'");
        target.mConfirmButton = Utils.castView(view, R.id.button_confirm_to_balance, "field 'mConfirmButton'", Button.class);
        mConfirmButtonView = view;
        mConfirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        ToBalanceActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountEarning = null;


        target.mConfirmButton = null;

        mConfirmButtonView.setOnClickListener(null);
        mConfirmButtonView = null;
        ((TextView) mAccountEarningView).removeTextChangedListener(mAccountEarningWatcher);
        mAccountEarningWatcher = null;
        mAccountEarningView = null;

        // The parent's bindings are cleared only after this class's own.
        super.unbind();
    }
}
