/*
 * Base fragment for one item kind, fixed by the subclass constructor. It builds a list and a
 * UserItemListAdapter for the current user with page size 10, and it loads page 1 when data is
 * initialised. Tapping an item opens a dialog activity showing that item's image.
 */
package com.quareto.sociax.t4.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.adapter.UserItemListAdapter;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.task.ActivityDialogMedal;
import com.quareto.sociax.t4.model.ModelItem;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * 当前用户某一类条目的列表；点开条目显示它的图片
 */
public abstract class FragmentUserItems extends FragmentSociax {

    private final String kind;
    private UserItemListAdapter adapter;

    protected FragmentUserItems(String kind) {
        this.kind = kind;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_items;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.lv_items);
        // A new list and adapter are made on each view creation, so every recreation starts from
        // an empty list.
        postList = new ListData<SociaxItem>();
        // postList is shared with the adapter, which fills it, so tap positions map straight onto
        // loaded items.
        adapter = new UserItemListAdapter(getActivity(), postList, 10, Quareto.getCurrentUser().getUid(), kind);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ActivityDialogMedal.class);
                // Only the tapped item's image is passed, under the extra "show".
                intent.putExtra("show", ((ModelItem) postList.get(position)).getImage());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Requests page 1 on each view creation, which replaces the shared list's contents when
        // the result arrives.
        adapter.loadInitData();
    }

    @Override
    public UserItemListAdapter getAdapter() {
        return adapter;
    }
}
