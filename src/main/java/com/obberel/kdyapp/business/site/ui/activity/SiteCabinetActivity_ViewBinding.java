/*
 * Binds SiteCabinetActivity's pager, its two tab widgets and the root constraint layout. Both tabs
 * send their clicks to onTabClick, which moves the pager according to the view id. The tab views
 * are also kept here so unbind can remove their listeners.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;
import com.obberel.kdyapp.common.widget.TabControlWidget;

public class SiteCabinetActivity_ViewBinding extends BackActivity_ViewBinding {
    private SiteCabinetActivity target;

    private View nearbyCabinetView;
    private View myCabinetView;

    public SiteCabinetActivity_ViewBinding(SiteCabinetActivity target) {
        // Uses the decor view as the root, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public SiteCabinetActivity_ViewBinding(final SiteCabinetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws IllegalStateException if the pager id is missing or the view is not a ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_cabinet_list_container, "field 'mViewPager'", ViewPager.class);
        // Each tab is both a field and a click source, so the view is found once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tab_control_nearby_rent_cabinets, "field 'mTabNearbyCabinets' and method 'onTabClick'");
        target.mTabNearbyCabinets = Utils.castView(view, R.id.tab_control_nearby_rent_cabinets, "field 'mTabNearbyCabinets'", TabControlWidget.class);
        nearbyCabinetView = view;
        // The debouncing listener drops a repeat tap that arrives before the next main-thread
        // post, so one tap moves the pager once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_control_my_cabinet, "field 'mTabMyCabinet' and method 'onTabClick'");
        target.mTabMyCabinet = Utils.castView(view, R.id.tab_control_my_cabinet, "field 'mTabMyCabinet'", TabControlWidget.class);
        myCabinetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        // The activity hides the soft keyboard against this layout when results arrive.
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SiteCabinetActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabNearbyCabinets = null;
        target.mTabMyCabinet = null;
        target.mConstraintLayout = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        nearbyCabinetView.setOnClickListener(null);
        nearbyCabinetView = null;
        myCabinetView.setOnClickListener(null);
        myCabinetView = null;

        // The parent binding is released only after this class's own views.
        super.unbind();
    }
}
