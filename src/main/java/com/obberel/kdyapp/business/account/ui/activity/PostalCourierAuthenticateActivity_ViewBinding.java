/*
 * Ties the attestation image, the two status texts and the back-to-main button to the activity's
 * fields, and sends clicks on that button to the activity's onClick. The one-argument constructor
 * uses the window's decor view as the place to search for views. unbind clears the fields and the
 * listener, then calls the base unbind. It may run only once per binding.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class PostalCourierAuthenticateActivity_ViewBinding extends BackActivity_ViewBinding {
    private PostalCourierAuthenticateActivity target;

    /**
     * Keeps the button view so unbind can remove its click listener after the field itself has
     * been set to null.
     */
    private View view7f0900a3;


    public PostalCourierAuthenticateActivity_ViewBinding(PostalCourierAuthenticateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostalCourierAuthenticateActivity_ViewBinding(final PostalCourierAuthenticateActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mImageViewAttestation = Utils.findRequiredViewAsType(source, R.id.image_view_attestation, "field 'mImageViewAttestation'", ImageView.class);
        target.mTextViewAuthenticated = Utils.findRequiredViewAsType(source, R.id.text_view_authenticated, "field 'mTextViewAuthenticated'", TextView.class);
        target.mTextViewUnverified = Utils.findRequiredViewAsType(source, R.id.text_view_unverified, "field 'mTextViewUnverified'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.button_back_main, "field 'mButtonBackMain' and method 'onClick'");
        target.mButtonBackMain = Utils.castView(view, R.id.button_back_main, "field 'mButtonBackMain'", Button.class);
        view7f0900a3 = view;
        // A debouncing listener drops a click that comes too soon after the last one, so the
        // activity's onClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostalCourierAuthenticateActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and fails here rather than clearing fields
            // twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImageViewAttestation = null;
        target.mTextViewAuthenticated = null;
        target.mTextViewUnverified = null;
        target.mButtonBackMain = null;

        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;

        // The base binding is released only after this class has cleared its own fields.
        super.unbind();
    }
}
