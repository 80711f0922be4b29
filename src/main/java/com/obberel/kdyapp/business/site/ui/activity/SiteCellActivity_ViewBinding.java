/*
 * Connects SiteCellActivity to its views: it finds the pager and both tabs under the source view,
 * assigns them to the activity's fields and routes clicks on either tab through a debouncing
 * listener to onTabClick. The tab views are kept so unbind can remove their listeners and clear
 * every field it set. Unbind may run only once; a second call throws.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.TabControlWidget;

public class SiteCellActivity_ViewBinding extends BackActivity_ViewBinding {
    private SiteCellActivity target;

    private View nearbyCabinetCellsView;
    private View commonCabinetCellsView;

    public SiteCellActivity_ViewBinding(SiteCellActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SiteCellActivity_ViewBinding(final SiteCellActivity target, View source) {
        super(target, source);

        this.target = target;

        // These required lookups throw when the id is missing or the view is of another type, so a
        // layout change fails at bind time rather than later.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_cell_list_container, "field 'mViewPager'", ViewPager.class);
        View viewNearby = Utils.findRequiredView(source, R.id.tab_control_nearby_cabinet_cells, "field 'mTabNearbyCabinetCells' and method 'onTabClick'");
        target.mTabNearbyCabinetCells = Utils.castView(viewNearby, R.id.tab_control_nearby_cabinet_cells, "field 'mTabNearbyCabinetCells'", TabControlWidget.class);
        nearbyCabinetCellsView = viewNearby;
        // Both tabs share onTabClick, which tells them apart by view id; the debouncing listener
        // drops clicks that come in quick succession.
        viewNearby.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        View viewCommon = Utils.findRequiredView(source, R.id.tab_control_common_cabinet_cells, "field 'mTabCommonCabinetCells' and method 'onTabClick'");
        target.mTabCommonCabinetCells = Utils.castView(viewCommon, R.id.tab_control_common_cabinet_cells, "field 'mTabCommonCabinetCells'", TabControlWidget.class);
        commonCabinetCellsView = viewCommon;
        viewCommon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SiteCellActivity target = this.target;
        // A cleared target means unbind already ran.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mViewPager = null;
        target.mTabNearbyCabinetCells = null;
        target.mTabCommonCabinetCells = null;

        // Removing the listener first keeps the tab from holding a listener that calls into a
        // target that is no longer bound.
        nearbyCabinetCellsView.setOnClickListener(null);
        nearbyCabinetCellsView = null;
        commonCabinetCellsView.setOnClickListener(null);
        commonCabinetCellsView = null;

        // The base class clears its own bindings last, after this class's fields.
        super.unbind();
    }
}
