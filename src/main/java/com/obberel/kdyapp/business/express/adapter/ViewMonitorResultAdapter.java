/*
 * Builds the pager pages from the given fragments in list order, and takes each page title from
 * titles at the same index.
 */
package com.obberel.kdyapp.business.express.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.common.manager.FragmentManagerAdapter;

import java.util.List;

/**
 * 监控结果的分页适配器, 每页一个 Fragment, 标题取自 titles
 */
public class ViewMonitorResultAdapter extends FragmentManagerAdapter {
    private String[] mTitles;

    public ViewMonitorResultAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        for (Fragment fragment : fragments) {
            addFragment(fragment);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as the fragment list. A shorter array throws
        // ArrayIndexOutOfBoundsException when the pager asks for a later page's title.
        return mTitles[position];
    }
}
