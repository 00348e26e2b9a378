/*
 * Hosts a FragmentInfomation in a frame built in code.
 */
package com.quareto.sociax.t4.android.weiba;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.fragment.FragmentInfomation;
import com.quareto.sociax.t4.android.video.BaseActivity;

/**
 * 论坛页：帖子列表只下拉刷新
 */
public class ActivityWeiba extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ll_container);
        setContentView(container);
        // On recreation the fragment manager restores the earlier fragment into the same
        // container, so adding only on first creation avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_container, new FragmentInfomation()).commit();
        }
    }
}
