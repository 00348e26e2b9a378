/*
 * Medal hall screen with two pager pages, the user's medals and all medals, switched either by
 * swiping or by the radio buttons in the header. TabUtils holds the fragments and buttons, the
 * pager adapter takes its fragment list, and page changes are reported back to TabUtils so the
 * buttons follow swipes. The layout and title bar come from the base class through getLayoutId and
 * createTitle, and the right title text opens the task center.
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
import com.quareto.sociax.t4.android.fragment.FragmentAllMedals;
import com.quareto.sociax.t4.android.fragment.FragmentMyMedal;
import com.quareto.sociax.t4.unit.TabUtils;

public class ActivityMedalPavilion extends QuaretoAbscractActivity {

    private RadioGroup radioGroup;
    private TextView rightTitleView;
    private TabUtils tabUtils;
    private ViewPager viewPager;
    private AdapterViewPager pagerAdapter;
    /**
     * Owner id for the medals: 0 until readIntent runs, and -1 when the intent carries no "uid".
     */
    private int uid = 0;

    public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent comes before the views, and initViews before initTabs, which needs the radio
        // group, pager and pager adapter that initViews creates. Nothing here calls
        // setContentView, so the lookups rely on the layout being in place after super.onCreate.
        readIntent();
        initViews();
        initTabs();
        initPlaceholder();
    }
    private void readIntent() {
    	Intent intent = getIntent();
    	if (null != intent) {
    		uid = intent.getIntExtra("uid", -1);
    		setUid(uid);
    	}
    	
	}
	private void initPlaceholder() {
        // 占位
    }
	private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_medal);
        pagerAdapter = new AdapterViewPager(getSupportFragmentManager());
        radioGroup = (RadioGroup) findViewById(R.id.rg_medal_title);
        rightTitleView = (TextView)customTitle.getRight();
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTitleView.setTextColor(getResources().getColor(com.quareto.tschat.R.color.gray));
        rightTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到任务中心
                Intent intent = new Intent(ActivityMedalPavilion.this, ActivityTaskCenter.class);
                startActivity(intent);
            }
        });
    }
    private void initTabs() {
        tabUtils = new TabUtils();
        tabUtils.addFragments(new FragmentMyMedal(), new FragmentAllMedals());
        tabUtils.addButtons(radioGroup);
        tabUtils.setButtonOnClickListener(tabClickListener);
        pagerAdapter.setFragments(tabUtils.getFragments());
        // The limit equals the page count, so every page stays created while the user moves
        // between them.
        viewPager.setOffscreenPageLimit(tabUtils.getFragments().size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // Moves the checked button to match a swiped page; the setCurrentItem call above
                // targets the page already shown.
                tabUtils.setDefaultUI(ActivityMedalPavilion.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on each button's tag being its page index; unboxing a tag that is not an
            // Integer would throw.
            viewPager.setCurrentItem((int) v.getTag());
        }
    };

    @Override
    public String getTitleText() {
        return "勋章馆";
    }

    @Override
    protected CustomTitle createTitle() {
        // Back icon on the left, and the right label that initViews styles and wires to the task
        // center.
        return new LeftAndRightTitle(com.quareto.tschat.R.drawable.img_back, "我的任务", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medal_pavilion;
    }
}
