/*
 * Pager adapter for the message screen; setFragmentList only forwards to setFragments.
 */
package com.quareto.sociax.t4.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 消息页的分页：会话列表和好友
 */
public class AdapterViewPagerMessage extends AdapterViewPager {

    public AdapterViewPagerMessage(FragmentManager manager) {
        super(manager);
    }

    public void setFragmentList(ArrayList<Fragment> list) {
        setFragments(list);
    }
}
