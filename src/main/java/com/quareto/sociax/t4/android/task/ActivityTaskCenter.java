/*
 * Task center screen with three pager pages for main, daily and copy tasks, switched by swiping or
 * by the header radio buttons. TabUtils owns the fragments and buttons, the pager adapter takes
 * its fragment list, and selected pages are reported back so the buttons follow swipes. The base
 * class builds the layout and title from getLayoutId and createTitle. The right title text opens
 * the medal hall, which links back here the same way.
 */
package com.quareto.sociax.t4.android.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.adapter.AdapterViewPager;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.FragmentCopyTask;
import com.quareto.sociax.t4.android.fragment.FragmentDailyTask;
import com.quareto.sociax.t4.android.fragment.FragmentMainTask;
import com.quareto.sociax.t4.unit.TabUtils;

public class ActivityTaskCenter extends QuaretoAbscractActivity {

    private RadioGroup radioGroup;
    private TextView rightTitleView;
    private TabUtils tabUtils;
    private ViewPager viewPager;
    private AdapterViewPager pagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initTabs, which uses the radio group, pager and pager adapter
        // it sets. The view lookups depend on super.onCreate having set the layout, since this
        // class never does.
        initViews();
        initTabs();
        initPlaceholder();
    }

    private void initPlaceholder() {
        // 占位
    }

    private void initViews() {
        radioGroup = (RadioGroup) findViewById(R.id.rg_task_title);
        viewPager = (ViewPager) findViewById(R.id.vp_task);
        pagerAdapter = new AdapterViewPager(getSupportFragmentManager());
        rightTitleView = (TextView) customTitle.getRight();
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTitleView.setTextColor(getResources().getColor(com.quareto.tschat.R.color.gray));
        rightTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到勋章馆
                Intent intent = new Intent(ActivityTaskCenter.this, ActivityMedalPavilion.class);
                startActivity(intent);
            }
        });
    }

    private void initTabs() {
        tabUtils = new TabUtils();
        tabUtils.addFragments(new FragmentMainTask(), new FragmentDailyTask(), new FragmentCopyTask());
        tabUtils.addButtons(radioGroup);
        tabUtils.setButtonOnClickListener(tabClickListener);
        pagerAdapter.setFragments(tabUtils.getFragments());
        // Three fragments give a limit of 3, more than the two neighbours any page of a three-page
        // pager has, so no page is torn down while switching.
        viewPager.setOffscreenPageLimit(tabUtils.getFragments().size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // Keeps the checked button in step with the page the user swiped to.
                tabUtils.setDefaultUI(ActivityTaskCenter.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button's tag is taken as its page index.
            viewPager.setCurrentItem((Integer) v.getTag());
        }
    };

    @Override
    public String getTitleText() {
        return "任务中心";
    }

    @Override
    protected CustomTitle createTitle() {
        // Back icon on the left, and the right label that initViews restyles and points at the
        // medal hall.
        return new LeftAndRightTitle(com.quareto.tschat.R.drawable.img_back, "我的勋章", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }
}
