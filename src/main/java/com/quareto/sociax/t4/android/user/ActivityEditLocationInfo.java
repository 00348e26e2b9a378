/*
 * Walks a three-level region tree one list at a time and returns the chosen path. It first loads
 * the children of "0". Each tap records the tapped region's id and name at the current level. It
 * then loads that region's children, or after the third tap returns both arrays with RESULT_OK.
 */
package com.quareto.sociax.t4.android.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.login.DictResponse;
import com.quareto.sociax.t4.android.login.RegionItem;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区：依次选省、市、区，以 extra_abbr_ids 和 extra_abbr_names（各三项）返回
 */
public class ActivityEditLocationInfo extends BaseActivity {

    private final String[] ids = new String[3];
    private final String[] names = new String[3];
    /**
     * The number of levels chosen so far, from 0 to 3; it is also the slot the next tap fills.
     */
    private int level;
    private List<RegionItem> regions = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ids[level] = regions.get(position).getId();
                names[level] = regions.get(position).getName();
                level++;
                // For example, taps on ids "11", "1101" and "110101" fill all three slots and
                // bring level to 3, which ends the screen.
                if (level == ids.length) {
                    Intent result = new Intent();
                    result.putExtra("extra_abbr_ids", ids);
                    result.putExtra("extra_abbr_names", names);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    // ids[level - 1] is the region just tapped, so the next list shows its
                    // children.
                    load(ids[level - 1]);
                }
            }
        });
        load("0");
    }

    private void load(String parentId) {
        new Api.DepartmentListApi().getRegions(parentId, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Replacing regions and the adapter together keeps row positions and list indices
                // in step for the next tap.
                regions = ((DictResponse) data).getRegionItems();
                List<String> labels = new ArrayList<>();
                for (RegionItem item : regions) {
                    labels.add(item.getName());
                }
                listView.setAdapter(new ArrayAdapter<>(ActivityEditLocationInfo.this, android.R.layout.simple_list_item_1, labels));
            }

            @Override
            public void onError(Object errorMsg) {
                ToastUtils.showToast(String.valueOf(errorMsg));
            }
        });
    }
}
