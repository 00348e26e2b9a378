/*
 * Sets up FragmentUserItems with the type key "photo"; no other behaviour is added.
 */
package com.quareto.sociax.t4.android.fragment;

/**
 * 相册照片
 */
public class FragmentUserPhotoList extends FragmentUserItems {

    public FragmentUserPhotoList() {
        super("photo");
    }
}
