/*
 * Shows, in a pull-to-refresh list, the gifts of the user whose uid arrives in the "uid" intent
 * extra, with 0 used when the extra is absent. onCreate finds the list view first and then builds
 * the adapter. The list's refresh and load-more callbacks go to the adapter's header and footer
 * refresh.
 */
package com.quareto.sociax.t4.android.gift;

import android.os.Bundle;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.listener.OnTouchListListener;
import com.quareto.sociax.t4.adapter.GiftListAdapter;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.component.ListUserInfo;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

public class ActivityUserGift extends QuaretoAbscractActivity {

    ListUserInfo listView;
    GiftListAdapter adapter;
    ListData<SociaxItem> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupAdapter();
    }

    /**
     * Only the first call creates the adapter and starts the initial load; a later call just
     * reattaches the existing adapter.
     */
    private void setupAdapter() {
        if (adapter == null) {
            dataList = new ListData<SociaxItem>();
            // The receiving user's id comes from the "uid" extra and falls back to 0 when the
            // extra is missing.
            adapter = new GiftListAdapter(this, dataList, 4, getIntent().getIntExtra("uid", 0));
            listView.setAdapter(adapter);
            listView.setDividerNull();
            listView.hideFooterView();

            adapter.loadInitData();
        } else {
            listView.setAdapter(adapter);
        }
    }

    private void initViews() {
        listView = (ListUserInfo) findViewById(R.id.listView);
    }

    @Override
    public String getTitleText() {
        return "礼物";
    }

    @Override
    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(com.quareto.tschat.R.drawable.img_back, this);
    }

    @Override
    public OnTouchListListener getListView() {
        return listView;
    }

    @Override
    public void onRefresh() {
        adapter.doRefreshHeader();
    }


    @Override
    public void onLoadMore() {
        adapter.doRefreshFooter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_gift;
    }
}
