/*
 * Binds BaseSelectLoginWayActivity to its layout. It finds the countdown TextView and the exit
 * view under the given root, stores the first in the activity's field and forwards debounced
 * clicks on the second to onBaseSelectLoginWayViewClicked. unbind reverses both steps and throws
 * if it is called a second time.
 */
package com.obberel.kdyapp.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class BaseSelectLoginWayActivity_ViewBinding implements Unbinder {
    private BaseSelectLoginWayActivity target;

    private View textViewExit;

    public BaseSelectLoginWayActivity_ViewBinding(BaseSelectLoginWayActivity target) {
        // Without an explicit root, the window's decor view is searched. Both views must already
        // be in it, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public BaseSelectLoginWayActivity_ViewBinding(final BaseSelectLoginWayActivity target, View source) {
        this.target = target;

        target.mCountDownTex = Utils.findRequiredViewAsType(source, R.id.text_view_count_down, "field 'mCountDownTex'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.text_view_exit, "method 'onBaseSelectLoginWayViewClicked'");
        textViewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBaseSelectLoginWayViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseSelectLoginWayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountDownTex = null;

        textViewExit.setOnClickListener(null);
        textViewExit = null;
    }
}
