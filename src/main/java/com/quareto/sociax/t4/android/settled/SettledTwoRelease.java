/*
 * Second step of a settle-in flow: the user picks service types from a ServiceTypeBean passed in
 * the intent, and the picked ids go on to SettledThreeRelease. initData keeps the bean's top-level
 * children that are already flagged selected, and those become the adapter's groups. Each child
 * tap flips that child's flag, adds or removes its id in the comma-terminated selectedIds string,
 * recolours the next button and redraws the group. Both next controls read only selectedIds, and
 * they show a toast instead of moving on while it is empty.
 */
package com.quareto.sociax.t4.android.settled;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SettledTwoRelease extends BaseActivity {
    private ImageButton backButton;
    private TextView nextText;
    private Button nextButton;
    private ExpandableListView expandList;
    private ServiceTypeAdapter adapter;
    private ServiceTypeBean serviceType;
    /**
     * Group entries for the adapter; the same list object is passed on every rebind, so the flags
     * set on its children are what the rows show.
     */
    private List<ServiceTypeBean.DataEntity.ChildEntity> selectedChildren = new ArrayList<>();
    /**
     * Ids each followed by a comma, for example "5,9,". It is built only from taps on this screen,
     * so it starts empty even when children arrive already flagged.
     */
    private String selectedIds = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settled_two_release);
        ButterKnife.bind(this);
        // initData must run first because initViews hands selectedChildren to the adapter, and
        // initListeners needs the views that initViews looks up.
        initData();
        initViews();
        initListeners();
    }

    public void initData() {
        // Expects a "bean" extra whose data holds a children list.
        serviceType = (ServiceTypeBean) getIntent().getSerializableExtra("bean");
        for (int i = 0; i<serviceType.getData().getChildren().size(); i++) {
            if (serviceType.getData().getChildren().get(i).isSelected()) {
                selectedChildren.add(serviceType.getData().getChildren().get(i));
            }
        }
    }

    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.tv_title_left);
        nextText = (TextView) findViewById(R.id.tv_next);
        expandList = (ExpandableListView) findViewById(R.id.expandList);
        nextButton = (Button)findViewById(R.id.button_next);

        adapter = new ServiceTypeAdapter(this, selectListener);
        expandList.setAdapter(adapter);
        adapter.setItems(selectedChildren);
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Same check and launch as nextButton below, so either control moves on with the
                // same id string.
                if (selectedIds.equals("")) {
                    ToastUtils.showToast("请选择所属类别");
                } else {
                    Intent intent = new Intent(SettledTwoRelease.this, SettledThreeRelease.class);
                    intent.putExtra("server_id", selectedIds);
                    startActivity(intent);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (selectedIds.equals("")) {
                    ToastUtils.showToast("请选择所属类别");
                } else {
                    Intent intent = new Intent(SettledTwoRelease.this, SettledThreeRelease.class);
                    intent.putExtra("server_id", selectedIds);
                    startActivity(intent);
                }
            }
        });

        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The id plus a trailing comma, matching how ids are stored: tapping 5 then 9
                // gives "5," then "5,9,", and tapping 9 again leaves "5,".
                String currentId = selectedChildren.get(groupPosition).getChildren().get(childPosition).getId() + ",";
                if (selectedChildren.get(groupPosition).getChildren().get(childPosition).isSelected()) {
                    // Matched with the comma before it too, so deselecting 3 leaves "13," whole.
                    selectedIds = ("," + selectedIds).replace("," + currentId, ",").substring(1);
                    selectedChildren.get(groupPosition).getChildren().get(childPosition).setSelected(false);
                } else {
                    selectedIds = selectedIds + currentId;
                    selectedChildren.get(groupPosition).getChildren().get(childPosition).setSelected(true);
                }
                // An empty string after the toggle picks the first background; anything else picks
                // the second.
                if (selectedIds.equals("")) {
                    nextButton.setBackground(getResources().getDrawable(R.drawable.bg_settled_button_next_one));
                } else {
                    nextButton.setBackground(getResources().getDrawable(R.drawable.bg_settled_button_next_two));
                }
                // Rebinding, then collapsing and re-expanding the tapped group, makes the list
                // redraw its child rows and the group's count with the new flags. Returning true
                // marks the click as handled.
                adapter.setItems(selectedChildren);
                expandList.collapseGroup(groupPosition);
                expandList.expandGroup(groupPosition);
                return true;
            }
        });
    }

    /**
     * Field initialisers run before onCreate, so this is set by the time initViews passes it to
     * the adapter. It flips the flag and rebinds but leaves selectedIds unchanged.
     */
    private ServiceTypeAdapter.ChildSelectListener selectListener = new ServiceTypeAdapter.ChildSelectListener() {
        @Override
        public void onClick(int groupPosition, int childPosition) {
            if (selectedChildren.get(groupPosition).getChildren().get(childPosition).isSelected()) {
                selectedChildren.get(groupPosition).getChildren().get(childPosition).setSelected(false);
            } else {
                selectedChildren.get(groupPosition).getChildren().get(childPosition).setSelected(true);
            }
            adapter.refreshItems(groupPosition, selectedChildren);
        }
    };

    @Override protected void onResume() {
        super.onResume();
    }

}
