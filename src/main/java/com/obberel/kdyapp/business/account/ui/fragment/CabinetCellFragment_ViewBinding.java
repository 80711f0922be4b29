/*
 * Binds and unbinds CabinetCellFragment's pull-to-refresh view: the constructor finds the required
 * view by id in source and stores it on the fragment, and unbind clears that field and the stored
 * target.
 */
package com.obberel.kdyapp.business.account.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CabinetCellFragment_ViewBinding implements Unbinder {
    private CabinetCellFragment target;

    public CabinetCellFragment_ViewBinding(CabinetCellFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source, and the quoted field name
        // goes into that error message.
        target.mPtrClassicFrameLayout = Utils
                .findRequiredViewAsType(source, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        CabinetCellFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrClassicFrameLayout = null;
    }
}
