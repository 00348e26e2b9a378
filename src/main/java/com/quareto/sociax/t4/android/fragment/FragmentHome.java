package com.quareto.sociax.t4.android.fragment;

/**
 * 首页标签的 Fragment 类型
 */
public abstract class FragmentHome extends FragmentSociax {
}
