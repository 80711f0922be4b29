/*
 * Connects AuthenticateCompanyActivity's five view fields and its submit and skip clicks to the
 * views of its window. unbind nulls those fields and detaches the two listeners; unbind may be
 * called only once.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class AuthenticateCompanyActivity_ViewBinding extends BackActivity_ViewBinding {
    private com.obberel.kdyapp.business.account.ui.activity.AuthenticateCompanyActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296473;
    private View view2131296472;

    @UiThread
    public AuthenticateCompanyActivity_ViewBinding(com.obberel.kdyapp.business.account.ui.activity.AuthenticateCompanyActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticateCompanyActivity_ViewBinding(final com.obberel.kdyapp.business.account.ui.activity.AuthenticateCompanyActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.mTextViewLoginName = Utils.findRequiredViewAsType(source, R.id.text_view_login_name, "field 'mTextViewLoginName'", TextView.class);
        target.mLayoutInputArea = Utils.findRequiredViewAsType(source, R.id.layout_input_area, "field 'mLayoutInputArea'", LinearLayout.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewNote = Utils.findRequiredViewAsType(source, R.id.text_view_note, "field 'mTextViewNote'", TextView.class);
        target.mLayoutSkip = Utils.findRequiredViewAsType(source, R.id.layout_skip, "field 'mLayoutSkip'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.button_submit, "method 'onSubmitClick'");
        view2131296473 = view;
        // The debouncing listener ignores clicks that come too close together, so a quick double
        // tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_skip, "method 'onSkipClick'");
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind() {
        com.obberel.kdyapp.business.account.ui.activity.AuthenticateCompanyActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextViewLoginName = null;
        target.mLayoutInputArea = null;
        target.mTextViewTitle = null;
        target.mTextViewNote = null;
        target.mLayoutSkip = null;

        // Detaching the listeners keeps the buttons from calling back into a released activity.
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;

        super.unbind();
    }
}
