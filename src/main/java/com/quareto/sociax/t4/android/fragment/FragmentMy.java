/*
 * The "my" tab. It shows the current user's name, embeds a user-info fragment for that user, and
 * turns eleven entry views into buttons that open personal pages. The base class runs initView,
 * initListener and initData in that order on each view creation, so nameText is found before
 * initData fills it. Every opened page receives the current user's uid and a type extra.
 */
package com.quareto.sociax.t4.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.biangen.ActivityMyCanYuTask;
import com.quareto.sociax.t4.android.biangen.ActivityMyRelease;
import com.quareto.sociax.t4.android.biangen.ActivityMyService;
import com.quareto.sociax.t4.android.gift.ActivityScoreTransfer;
import com.quareto.sociax.t4.android.gift.ActivityUserGift;
import com.quareto.sociax.t4.android.settled.SettledOneRelease;
import com.quareto.sociax.t4.android.task.ActivityTaskCenter;
import com.quareto.sociax.t4.android.user.ActivityUserHonner;
import com.quareto.sociax.t4.android.user.ActivityUserMoney;
import com.quareto.sociax.t4.android.user.ActivityUserPhoVedlist;
import com.quareto.sociax.t4.android.user.FragmentUserInfo;
import com.quareto.sociax.t4.model.ModelUser;

/**
 * 我的：当前用户、资料和进入个人页面的入口
 */
public class FragmentMy extends FragmentSociax implements View.OnClickListener {

    private TextView nameText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        nameText = (TextView) findViewById(R.id.tv_user_name);
    }

    @Override
    public void initListener() {
        // Each id must exist in fragment_my, because findViewById's result is used without a
        // check.
        int[] entries = {R.id.tv_my_money, R.id.tv_my_release, R.id.tv_my_canyu, R.id.tv_my_service,
                R.id.tv_settled_release, R.id.tv_task_center, R.id.tv_transfer, R.id.tv_gift, R.id.tv_medal, R.id.tv_album, R.id.tv_video};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 显示当前用户，资料列表在 fl_user_info 中
     */
    @Override
    public void initData() {
        refreshUser(Quareto.getCurrentUser());
        // Checks for an existing child first because initData runs on every onCreateView. Without
        // the check, returning to the tab would add a second info fragment.
        if (getChildFragmentManager().findFragmentById(R.id.fl_user_info) == null) {
            FragmentUserInfo info = new FragmentUserInfo();
            Bundle args = new Bundle();
            // Needs a signed-in user, since getUid is called on the current user directly.
            args.putInt("userId", Quareto.getCurrentUser().getUid());
            info.setArguments(args);
            getChildFragmentManager().beginTransaction().add(R.id.fl_user_info, info).commit();
        }
    }

    public void refreshUser(ModelUser user) {
        // Skips a null user, and also skips a call made before initView has found the name view.
        if (user != null && nameText != null) {
            nameText.setText(user.getUserName());
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.tv_my_money:
                target = ActivityUserMoney.class;
                break;
            case R.id.tv_my_release:
                target = ActivityMyRelease.class;
                break;
            case R.id.tv_my_canyu:
                target = ActivityMyCanYuTask.class;
                break;
            case R.id.tv_my_service:
                target = ActivityMyService.class;
                break;
            case R.id.tv_settled_release:
                target = SettledOneRelease.class;
                break;
            case R.id.tv_task_center:
                target = ActivityTaskCenter.class;
                break;
            case R.id.tv_transfer:
                target = ActivityScoreTransfer.class;
                break;
            case R.id.tv_gift:
                target = ActivityUserGift.class;
                break;
            case R.id.tv_medal:
                target = ActivityUserHonner.class;
                break;
            // Any other id falls through to the photo/video list. Here that means the album and
            // video entries, which share this target.
            default:
                target = ActivityUserPhoVedlist.class;
                break;
        }
        Intent intent = new Intent(getActivity(), target);
        intent.putExtra("uid", Quareto.getCurrentUser().getUid());
        // Every target gets the type extra. It is "video" only for the video entry and "photo" for
        // all others, including pages that are not galleries.
        intent.putExtra("type", v.getId() == R.id.tv_video ? "video" : "photo");
        startActivity(intent);
    }
}
