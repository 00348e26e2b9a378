/*
 * Sets up FragmentUserItems with the type key "video"; no other behaviour is added.
 */
package com.quareto.sociax.t4.android.fragment;

/**
 * 视频
 */
public class FragmentUserVedioList extends FragmentUserItems {

    public FragmentUserVedioList() {
        super("video");
    }
}
