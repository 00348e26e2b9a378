/*
 * Shows the user items of kind "medal", passed to the FragmentUserItems constructor.
 */
package com.quareto.sociax.t4.android.fragment;

/**
 * 我的勋章
 */
public class FragmentMyMedal extends FragmentUserItems {

    public FragmentMyMedal() {
        super("medal");
    }
}
