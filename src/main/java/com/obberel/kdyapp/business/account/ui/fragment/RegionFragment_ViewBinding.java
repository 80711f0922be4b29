/*
 * Binds RegionFragment's region-list container: the constructor fetches the required LinearLayout
 * from source and assigns it to the fragment, and unbind nulls that field and the stored target.
 */
package com.obberel.kdyapp.business.account.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class RegionFragment_ViewBinding implements Unbinder {
    private RegionFragment target;

    public RegionFragment_ViewBinding(RegionFragment target, View source) {
        this.target = target;

        target.mLayoutRegionItems = Utils
                .findRequiredViewAsType(source, R.id.layout_region_list_items, "field 'mLayoutRegionItems'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RegionFragment target = this.target;
        // Only one unbind is allowed, because the first call nulls target and any repeat throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutRegionItems = null;
    }
}
