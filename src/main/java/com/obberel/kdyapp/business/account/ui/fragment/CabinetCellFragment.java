/*
 * Provides a pull-to-refresh screen: initView inflates the site-cell layout that holds the
 * PtrClassicFrameLayout, and onInitWork gives that layout its refresh handler.
 */
package com.obberel.kdyapp.business.account.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CabinetCellFragment extends BaseFragment {
    /**
     * Filled in by the generated binding class from the inflated layout, and it must be set before
     * onInitWork uses it.
     */
    @BindView(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @Override
    protected void onInitWork() {
        // PtrDefaultHandler supplies the default check that decides when a pull may begin, so only
        // onRefreshBegin is overridden.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_site_cell, container, false);
        return view;
    }


}
