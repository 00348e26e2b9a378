/*
 * Hosts two tabs, a room list and a friends list, in a ViewPager, keeping radio buttons and page
 * swipes in step, plus a button that opens AddPeopleActivity. newInstance keeps one static
 * fragment, which onDetach clears. onAttach takes the notice argument and the activity's unread
 * listener. initData builds the pager once and selects currentIndex. Both selectTab and the page
 * listener route through selectPage and updateTabStyle.
 */
package com.quareto.sociax.t4.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.adapter.AdapterViewPagerMessage;
import com.quareto.sociax.t4.android.Listener.UnreadMessageListener;
import com.quareto.sociax.t4.android.findpeople.AddPeopleActivity;
import com.quareto.sociax.t4.model.ModelNotification;

import java.util.ArrayList;

public class FragmentMessage extends FragmentSociax implements View.OnClickListener {
    private static FragmentMessage instance = null;
    public Fragment currentFragment = null;
    public ViewPager viewPager;
    public AdapterViewPagerMessage pagerAdapter;
    public ArrayList<Fragment> fragments;
    private FragmentRoomList roomListFragment;
    private FragmentMyFriends friendsFragment;

    private RadioButton messageTab;
    private RadioButton friendsTab;
    private Button chatButton;
    private ModelNotification notification;
    private UnreadMessageListener unreadListener;
    /**
     * Index of the tab last chosen through selectTab, restored by initData; 0 is messages and 1 is
     * friends.
     */
    private int currentIndex = 0;

    /**
     * The notice is stored only when a new instance is created. Later calls return the existing
     * fragment with its old arguments, so use updateNotification to pass newer data. A fragment
     * that another screen still holds (a second home) is not shared: one fragment can't live in
     * two fragment managers.
     */
    public static FragmentMessage newInstance(ModelNotification notice) {
        if (instance == null || instance.getActivity() != null) {
            instance = new FragmentMessage();
            Bundle bundle = new Bundle();
            bundle.putSerializable("notice", notice);
            instance.setArguments(bundle);
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof UnreadMessageListener) {
            unreadListener = (UnreadMessageListener) activity;
        }
        if (getArguments() != null) {
            // Read here so that initPagerAdapter can hand it to FragmentRoomList.
            notification = (ModelNotification) getArguments().getSerializable("notice");
        }
    }

    @Override
    public void initView() {
        messageTab = (RadioButton) findViewById(R.id.rb_message);
        friendsTab = (RadioButton) findViewById(R.id.rb_friends);
        viewPager = (ViewPager) findViewById(R.id.vp_message);
        chatButton = (Button) findViewById(R.id.btn_chat);

    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_message:
                selectTab(0);
                break;
            case R.id.rb_friends:
                selectTab(1);
                break;
            case R.id.btn_chat:
                Intent addpeople = new Intent(getActivity(), AddPeopleActivity.class);
                startActivity(addpeople);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards to the activity only when it implements UnreadMessageListener; otherwise the call
     * does nothing.
     */
    public void clearUnread(int type, int count) {
        if (unreadListener != null) {
            unreadListener.clearUnreadMessage(type, count);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the rows of the inherited post adapter on resume, when one exists.
        if (postAdapter != null) {
            postAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        messageTab.setOnClickListener(this);
        friendsTab.setOnClickListener(this);
        chatButton.setOnClickListener(this);
    }

    @Override
    public void initData() {


        // The pager is built only once; later initData calls just reselect the saved tab.
        if (pagerAdapter == null) {

            initPagerAdapter();
        }

        selectTab(currentIndex);
    }

    public void initPagerAdapter() {
        pagerAdapter = new AdapterViewPagerMessage(getChildFragmentManager());
        fragments = new ArrayList<>();
        roomListFragment = FragmentRoomList.newInstance(notification);
        friendsFragment = new FragmentMyFriends();

        fragments.add(roomListFragment);
        fragments.add(friendsFragment);

        pagerAdapter.setFragmentList(fragments);
        // A limit equal to the page count, 2, keeps both child fragments alive while the other one
        // is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        initPageListener();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * index must be 0 or 1, because selectPage reads fragments.get(index) once the list exists.
     */
    public void selectTab(int index) {
        currentIndex = index;
        selectPage(index);
        switch (index) {
            case 0:
                updateTabStyle(messageTab);
                break;
            case 1:
                updateTabStyle(friendsTab);
                break;

            default:
                break;
        }
    }

    public void selectPage(int index) {
        // Before initPagerAdapter runs, fragments is null and only the pager, if there is one, is
        // moved.
        if (fragments != null && fragments.size() != 0) {
            currentFragment = fragments.get(index);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Passes newer notice data to the existing room list; before the pager is built, the call is
     * dropped.
     */
    public void updateNotification(ModelNotification notice) {
        if (roomListFragment != null) {
            roomListFragment.updateNotification(notice);
        }
    }

    protected void initPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swipes update currentFragment and the tab styles as selectTab does, but leave
                // currentIndex unchanged.
                selectPage(position);
                switch (position) {
                    case 0:
                        updateTabStyle(messageTab);
                        break;
                    case 1:
                        updateTabStyle(friendsTab);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void updateTabStyle(RadioButton tab) {
        RadioButton[] tabs = {messageTab, friendsTab};
        for (int i = 0; i < tabs.length; i++) {
            // Tabs are matched by view id: the matching one is checked and colored bule, the other
            // is unchecked and white.
            if (tabs[i].getId() != tab.getId()) {
                tabs[i].setChecked(false);
                tabs[i].setTextColor(getActivity().getResources().getColor(com.quareto.tschat.R.color.white));
            } else {
                tabs[i].setChecked(true);
                tabs[i].setTextColor(getActivity().getResources().getColor(com.quareto.tschat.R.color.bule));
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the static instance lets the next newInstance build a fresh fragment.
        instance = null;
    }

}
