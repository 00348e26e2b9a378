/*
 * List fragment that shows one user's profile through a UserInfoAdapter, with a UserInfoListLoader
 * doing the fetch and reporting back to this fragment as its ListDataCallback. The userId and
 * userName arguments decide which user is shown; userId is -1 when no argument bundle value is
 * given. Pull-to-refresh, header and footer are all switched off, so data arrives only from
 * loadData or from a tab click on an empty list.
 */
package com.quareto.sociax.t4.android.user;

import android.os.Bundle;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quareto.sociax.t4.adapter.UserInfoAdapter;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.loader.UserInfoListLoader;
import com.quareto.sociax.t4.android.interfaces.OnTabListener;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.base.BaseListFragment;
import com.quareto.sociax.thinksnsbase.base.ListDataCallback;
import com.quareto.sociax.thinksnsbase.base.BaseListAdapter;
import com.quareto.sociax.thinksnsbase.bean.ListData;

import java.util.Dictionary;
import java.util.Hashtable;

public class FragmentUserInfo extends BaseListFragment<ModelUser>
		implements OnTabListener,ListDataCallback<ModelUser>{


	int userId;
	String userName;
	private Dictionary<Integer,Integer> idMap = new Hashtable<Integer,Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments()!= null) {
			userId = getArguments().getInt("userId",-1);
			userName = getArguments().getString("userName");
		}
	}

	@Override
	protected void loadData() {
		// the user is looked up by name if one was given, else by id (own id when none)
		String key;
		if (userName != null) {
			key = userName;
		} else {
			// For example, a missing or zero userId becomes the current user's uid, which is then
			// both the lookup key and the id passed to the loader; when a userName is given,
			// userId is passed on unchanged.
			if (userId == -1 || userId == 0) {
				userId = Quareto.getCurrentUser().getUid();
			}
			key = String.valueOf(userId);
		}
		loader = new UserInfoListLoader(getActivity(),this,userId,userName);
		loader.loadUser(key);
	}

	@Override
	protected void setRefreshMode(PullToRefreshBase.Mode mode) {
		// The requested mode is ignored, so refresh stays disabled whatever the base class asks
		// for.
		super.setRefreshMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected BaseListAdapter<ModelUser> createAdapter() {
		return new UserInfoAdapter(getActivity());
	}

	@Override
	protected boolean isHeaderEnabled() {
		return false;
	}

	@Override
	protected boolean isFooterEnabled() {
		return false;
	}

	@Override
	public void onDataLoaded(ListData<ModelUser> data) {
		super.onDataLoaded(data);
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCount, int total) {
		super.onScroll(view, first, visibleCount, total);
	}

	@Override
	public void onTabClickListener() {
		// Only re-requests when the adapter holds no items, such as before the first load has
		// filled it; a populated list is left as it is.
		if (adapter.getData().size()==0){
			loader.requestData(true);
		}
	}
}
