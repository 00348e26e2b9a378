/*
 * Shows a user's medals in a list, driven entirely by a UserMedalAdapter. onCreate must call
 * findViews before setupAdapter, because setupAdapter hands the adapter to userList. The adapter
 * is built over an empty ListData with the value 4 and the "uid" intent extra (0 when the extra is
 * absent), then asked for its first data. The base activity's refresh and load-more callbacks are
 * forwarded to the adapter's header and footer refresh.
 */
package com.quareto.sociax.t4.android.user;

import android.os.Bundle;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.listener.OnTouchListListener;
import com.quareto.sociax.t4.adapter.UserMedalAdapter;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.component.ListUserInfo;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * 个人勋章
 * 
 */
public class ActivityUserHonner extends QuaretoAbscractActivity {
	ListUserInfo userList;
	ListData<SociaxItem> dataList;
	UserMedalAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		setupAdapter();
	}

	private void setupAdapter() {
		// Only the first call builds and loads the adapter; a later call just reattaches the
		// existing one without requesting data again.
		if (adapter == null) {
			dataList = new ListData<SociaxItem>();
			adapter = new UserMedalAdapter(this, dataList, 4,getIntent().getIntExtra("uid",0));
			userList.setAdapter(adapter);
			userList.setDividerNull();
			adapter.loadInitData();
		} else {
			userList.setAdapter(adapter);
		}
	}

	private void findViews() {
		userList = (ListUserInfo) findViewById(R.id.listView);
	}

	@Override
	public String getTitleText() {
		return "勋章";
	}

	@Override
	protected CustomTitle createTitle() {
		return new LeftAndRightTitle(com.quareto.tschat.R.drawable.img_back, this);
	}

	/**
	 * The same list view doubles as the touch list the base class asks for.
	 */
	@Override
	public OnTouchListListener getListView() {
		return userList;
	}

	@Override
	public void onRefresh() {
		// Relies on setupAdapter having run, since adapter is only assigned there.
		adapter.doRefreshHeader();

	}

	@Override
	public void onLoadMore() {
		adapter.doRefreshFooter();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_honner;
	}

}
