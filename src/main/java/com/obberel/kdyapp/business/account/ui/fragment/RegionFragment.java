/*
 * Holds a list of regions in a LinearLayout and reports region taps to a listener. showRegions
 * stores the list and empties the container, and mRegionItemClick turns a click on a RegionWidget
 * into an onRegionClick call that carries that widget's region.
 */
package com.obberel.kdyapp.business.account.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.account.http.entity.RegionEntity;
import com.obberel.kdyapp.business.account.ui.widget.RegionWidget;

import java.util.List;

public class RegionFragment extends BaseFragment {
    public interface OnRegionClickListener {
        void onRegionClick(RegionEntity region);
    }

    @BindView(R.id.layout_region_list_items)
    LinearLayout mLayoutRegionItems;

    /**
     * Null until setRegionClickListener is called, and clicks are ignored while it stays null.
     */
    private OnRegionClickListener mOnRegionClick = null;

    protected List<RegionEntity> mRegionList = null;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_region, container, false);
        // Looks the container up directly from the inflated view, so showRegions can reach it as
        // soon as the view exists.
        mLayoutRegionItems = ((LinearLayout) view.findViewById(R.id.layout_region_list_items));
        return view;
    }

    public void showRegions(List<RegionEntity> regions) {
        if (regions == null)
            return;
        // The list is stored before the container check, so regions passed before the view is
        // created are still kept.
        mRegionList = regions;
        if (mLayoutRegionItems == null)
            return;
        mLayoutRegionItems.removeAllViews();

    }

    public void setRegionClickListener(OnRegionClickListener listener) {
        mOnRegionClick = listener;
    }

    protected View.OnClickListener mRegionItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast requires the clicked view to be a RegionWidget, and the null check that
            // follows only catches a null view.
            RegionWidget widget = (RegionWidget) v;
            if (widget == null)
                return;
            if (mOnRegionClick != null) {
                mOnRegionClick.onRegionClick(widget.getRegion());
            }
        }
    };

}
