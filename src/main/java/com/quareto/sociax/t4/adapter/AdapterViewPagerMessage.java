package com.quareto.sociax.t4.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页的分页：会话列表和好友
 */
public class AdapterViewPagerMessage extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public AdapterViewPagerMessage(FragmentManager manager) {
        super(manager);
    }

    public void setFragmentList(ArrayList<Fragment> list) {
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
