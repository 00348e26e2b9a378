/*
 * Backs a ViewPager with a replaceable list of fragments, one page per fragment.
 */
package com.quareto.sociax.t4.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页的分页
 */
public class AdapterViewPager extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public AdapterViewPager(FragmentManager manager) {
        super(manager);
    }

    public void setFragments(List<Fragment> list) {
        // The given list is used as is, not copied; the page count and items are read from it
        // until the next call.
        fragments = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
