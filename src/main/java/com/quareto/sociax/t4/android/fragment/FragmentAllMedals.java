/*
 * Lists the current user's items of kind "all_medal" through FragmentUserItems.
 */
package com.quareto.sociax.t4.android.fragment;

/**
 * 全部勋章
 */
public class FragmentAllMedals extends FragmentUserItems {

    public FragmentAllMedals() {
        super("all_medal");
    }
}
