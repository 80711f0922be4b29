/*
 * Binds the search fragment's annotated view fields. The constructor looks up five views by id in
 * the inflated layout, and unbind sets those fields back to null.
 */
package com.obberel.kdyapp.business.express.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.common.widget.LoadingLayout;

public class SearchExpressFragment_ViewBinding implements Unbinder {
    private SearchExpressFragment target;

    public SearchExpressFragment_ViewBinding(SearchExpressFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so
        // layout and field types must match.
        target.mResultCount = Utils.findRequiredViewAsType(source, R.id.text_view_result_count, "field 'mResultCount'", TextView.class);
        target.mLayoutSearchArea = Utils.findRequiredViewAsType(source, R.id.layout_search_area, "field 'mLayoutSearchArea'", LinearLayout.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
        target.mRVSearchExpress = Utils.findRequiredViewAsType(source, R.id.RV_search_express, "field 'mRVSearchExpress'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        SearchExpressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of running twice.
        this.target = null;

        // With these nulled, the fragment's null checks on mRVSearchExpress, mSwipeRefresh and
        // mLoadingLayout skip work after the view is gone.
        target.mResultCount = null;
        target.mLayoutSearchArea = null;
        target.mSwipeRefresh = null;
        target.mRVSearchExpress = null;
        target.mLoadingLayout = null;
    }
}
