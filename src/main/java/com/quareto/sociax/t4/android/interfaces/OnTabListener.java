/*
 * A callback that lets a component react when its own tab is clicked.
 */
package com.quareto.sociax.t4.android.interfaces;

/**
 * 所在的标签被点选
 */
public interface OnTabListener {

    void onTabClickListener();
}
