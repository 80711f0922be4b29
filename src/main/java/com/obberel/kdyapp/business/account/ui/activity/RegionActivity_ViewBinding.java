/*
 * Ties the region list container of RegionActivity to its field and sets it to null on unbind. The
 * one-argument constructor searches the window's decor view. Calling unbind a second time throws,
 * because target has already been cleared.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class RegionActivity_ViewBinding extends BackActivity_ViewBinding {
    private RegionActivity target;


    public RegionActivity_ViewBinding(RegionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegionActivity_ViewBinding(RegionActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mLayoutRegionItems = Utils.findRequiredViewAsType(source, R.id.layout_region_list_items, "field 'mLayoutRegionItems'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RegionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLayoutRegionItems = null;

        super.unbind();
    }
}
