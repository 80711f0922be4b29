/*
 * Binds the single web view container of ReserveServiceTermActivity and leaves the inherited views
 * to BackActivity_ViewBinding through the super calls.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class ReserveServiceTermActivity_ViewBinding extends BackActivity_ViewBinding {
    private ReserveServiceTermActivity target;

    /**
     * Takes the window's decor view as the root, so setContentView must have run first.
     */
    public ReserveServiceTermActivity_ViewBinding(ReserveServiceTermActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReserveServiceTermActivity_ViewBinding(ReserveServiceTermActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws IllegalStateException if the container id is missing or is not a LinearLayout.
        target.mLayoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_web_view_container, "field 'mLayoutWebView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReserveServiceTermActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutWebView = null;

        // The container field is cleared before the parent binding releases its own views.
        super.unbind();
    }
}
