/*
 * Connects AuthenticateActivity's annotated fields and handlers to the views of its window, and
 * unbind takes those links apart again. The constructor finds each view by id, casts it, and
 * stores it in the activity's field. It also attaches text watchers that forward to onEditChanged
 * and click listeners that call the matching handler methods. Every view that gets a listener is
 * also kept here, so unbind can detach that listener. Binding happens once in the constructor.
 * unbind may be called only once, and a second call throws.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class AuthenticateActivity_ViewBinding extends BackActivity_ViewBinding {
    private com.obberel.kdyapp.business.account.ui.activity.AuthenticateActivity target;

    /**
     * Views with listeners are held so unbind can remove them. The watchers are held too, because
     * removeTextChangedListener needs the same instance that was added.
     */
    private View view2131298146;
    private TextWatcher view2131298146TextWatcher;
    private View view2131298220;
    private TextWatcher view2131298220TextWatcher;
    private View view2131296473;
    private View view2131296472;
    private View view2131297379;
    private View view2131297380;
    private View view2131296708;

    @UiThread
    public AuthenticateActivity_ViewBinding(com.obberel.kdyapp.business.account.ui.activity.AuthenticateActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticateActivity_ViewBinding(final com.obberel.kdyapp.business.account.ui.activity.AuthenticateActivity target, View source) {
        // The base class binds BackActivity's own views before this class binds its views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.text_view_company_name, "field 'mTextCompanyName' and method 'onEditChanged'");
        target.mTextCompanyName = Utils.castView(view, R.id.text_view_company_name, "field 'mTextCompanyName'", TextView.class);
        view2131298146 = view;
        // Only onTextChanged is forwarded; the before and after callbacks do nothing.
        view2131298146TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onEditChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131298146TextWatcher);
        view = Utils.findRequiredView(source, R.id.text_view_region_name, "field 'mTextRegionName' and method 'onEditChanged'");
        target.mTextRegionName = Utils.castView(view, R.id.text_view_region_name, "field 'mTextRegionName'", TextView.class);
        view2131298220 = view;
        view2131298220TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onEditChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131298220TextWatcher);
        // These views are bound to fields only and have no listener, so they are not kept for
        // unbind.
        target.mImageUpload = Utils.findRequiredViewAsType(source, R.id.image_view_upload_image, "field 'mImageUpload'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button_submit, "field 'mButtonConfirm' and method 'onSubmitClick'");
        target.mButtonConfirm = Utils.castView(view, R.id.button_submit, "field 'mButtonConfirm'", Button.class);
        view2131296473 = view;
        // The debouncing listener ignores clicks that arrive too close together, so a quick double
        // tap calls onSubmitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        target.mEditWorkerId = Utils.findRequiredViewAsType(source, R.id.edit_text_worker_id, "field 'mEditWorkerId'", EditText.class);
        target.mEditSiteNumber = Utils.findRequiredViewAsType(source, R.id.edit_text_site_number, "field 'mEditSiteNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_skip, "method 'onSkipClick'");
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_company, "method 'onSelectCompany'");
        view2131297379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCompany();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_region, "method 'onSelectRegion'");
        view2131297380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectRegion();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_view_take_photo, "method 'onTakePhotoClick'");
        view2131296708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhotoClick();
            }
        });
    }

    @Override
    public void unbind() {
        com.obberel.kdyapp.business.account.ui.activity.AuthenticateActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of touching
        // cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields makes sure the activity no longer holds these views after unbind.
        target.mTextCompanyName = null;
        target.mTextRegionName = null;
        target.mImageUpload = null;
        target.mButtonConfirm = null;
        target.mEditWorkerId = null;
        target.mEditSiteNumber = null;

        ((TextView) view2131298146).removeTextChangedListener(view2131298146TextWatcher);
        view2131298146TextWatcher = null;
        view2131298146 = null;
        ((TextView) view2131298220).removeTextChangedListener(view2131298220TextWatcher);
        view2131298220TextWatcher = null;
        view2131298220 = null;
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131297379.setOnClickListener(null);
        view2131297379 = null;
        view2131297380.setOnClickListener(null);
        view2131297380 = null;
        view2131296708.setOnClickListener(null);
        view2131296708 = null;

        // Base bindings are cleared last, which is the reverse of the order they were made in.
        super.unbind();
    }
}
