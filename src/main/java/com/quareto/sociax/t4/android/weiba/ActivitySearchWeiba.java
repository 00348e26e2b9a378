/*
 * Hosts a FragmentInfomation in a frame created in code. onSearchFinished, when called, sets the
 * fixed title "搜索完成".
 */
package com.quareto.sociax.t4.android.weiba;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.fragment.FragmentInfomation;
import com.quareto.sociax.t4.android.video.BaseActivity;

/**
 * 帖子搜索：列表载入完成时标题显示结果数
 */
public class ActivitySearchWeiba extends BaseActivity {

    private FragmentInfomation fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The frame gets the id R.id.ll_container so the fragment transaction below can target it.
        container.setId(R.id.ll_container);
        setContentView(container);
        fragment = new FragmentInfomation();
        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, fragment).commit();
    }

    public void onSearchFinished() {
        setTitle("搜索完成");
    }
}
