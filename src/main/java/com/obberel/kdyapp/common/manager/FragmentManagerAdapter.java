/*
 * A FragmentPagerAdapter whose pages come from a list that only grows through addFragment; count
 * and page lookup both read that list.
 */
package com.obberel.kdyapp.common.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页面适配器, 页面按 addFragment 的顺序排列
 */
public class FragmentManagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragments stay referenced here for the adapter's whole life; there is no removal.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public FragmentManagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
        // notifyDataSetChanged lets an attached ViewPager pick up the new page count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, and
        // the position indexes the list directly.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
