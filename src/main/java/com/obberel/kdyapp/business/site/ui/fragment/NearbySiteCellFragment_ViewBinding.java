/*
 * Connects NearbySiteCellFragment's view fields to views found by id in the inflated root, and
 * routes clicks on button_set to onSetClick. unbind reverses this, and it may be called only once.
 */
package com.obberel.kdyapp.business.site.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class NearbySiteCellFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value means the bindings were already cleared.
     */
    private NearbySiteCellFragment target;

    private View buttonSetView;

    public NearbySiteCellFragment_ViewBinding(final NearbySiteCellFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has the wrong type. The quoted name
        // appears in that error message.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
        target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'mLayoutNormal'", LinearLayout.class);
        target.mLayoutNoPermission = Utils.findRequiredViewAsType(source, R.id.layout_no_permission, "field 'mLayoutNoPermission'", LinearLayout.class);
        target.mSiteNameKeyword = Utils.findRequiredViewAsType(source, R.id.edit_text_site_name_keyword, "field 'mSiteNameKeyword'", EditText.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mRVSiteCell = Utils.findRequiredViewAsType(source, R.id.RV_site_cell, "field 'mRVSiteCell'", RecyclerView.class);

        buttonSetView = Utils.findRequiredView(source, R.id.button_set, "method 'onSetClick'");
        // The debouncing listener ignores rapid repeat clicks.
        buttonSetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSetClick();
            }
        });
    }

    @Override
    public void unbind() {
        NearbySiteCellFragment target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields makes the fragment's null checks return early once its views are
        // gone.
        target.mLinearLayout = null;
        target.mLayoutNormal = null;
        target.mLayoutNoPermission = null;
        target.mSiteNameKeyword = null;
        target.mSwipeRefresh = null;
        target.mLoadingLayout = null;
        target.mRVSiteCell = null;

        buttonSetView.setOnClickListener(null);
        buttonSetView = null;
    }
}
