/*
 * Hosts either a photo-list or a video-list fragment inside ll_content, chosen by the "type"
 * intent extra, and titles the screen to match. readType runs before super.onCreate, so type
 * already holds the extra by the time the base class runs. Refresh requests are forwarded to the
 * hosted fragment's adapter.
 */
package com.quareto.sociax.t4.android.user;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.FragmentSociax;
import com.quareto.sociax.t4.android.fragment.FragmentUserPhotoList;
import com.quareto.sociax.t4.android.fragment.FragmentUserVedioList;

public class ActivityUserPhoVedlist extends QuaretoAbscractActivity{

	LinearLayout contentLayout;
	FragmentSociax fragment;
	String type = "photo";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		readType();
		super.onCreate(savedInstanceState);
		findViews();
		showFragment();
	}

	private void showFragment() {
		// Only the exact string "photo" selects the photo list; any other type value gets the
		// video list.
		if (type.equals("photo")) {
			fragment = new FragmentUserPhotoList();
		} else {
			fragment = new FragmentUserVedioList();
		}
		// Uses the transaction held by the base class; the fragment is added and committed once
		// per onCreate.
		fragmentTransaction.add(R.id.ll_content,fragment);
		fragmentTransaction.commit();
	}

	private void findViews() {
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
	}

	private void readType() {
		type = getIntent().getStringExtra("type");
	}

	@Override
	public String getTitleText() {
		return type.equals("photo")?"相册":"视频";
	}

	@Override
	protected CustomTitle createTitle() {
		return new LeftAndRightTitle(com.quareto.tschat.R.drawable.img_back,this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common;
	}

	@Override
	public void onRefresh() {
		// Depends on showFragment having assigned fragment during onCreate.
		fragment.getAdapter().doRefreshHeader();
	}
}
