/*
 * Shows a search screen with a query field and a grid, whose views ButterKnife binds after the
 * layout is set. The only behavior wired here is the cancel text, which closes the activity.
 */
package com.quareto.sociax.t4.android.biangen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.img.NoScrollGridView;
import com.quareto.sociax.t4.android.video.BaseActivity;

public class ActivitySelectTask extends BaseActivity {


    @BindView(R.id.input_search_query)
    EditText mInputSearchQuery;
    @BindView(R.id.tv_quxiao)
    TextView mTvQuxiao;
    @BindView(R.id.searchBarContainer)
    RelativeLayout mSearchBarContainer;
    @BindView(R.id.grid_view)
    NoScrollGridView mGridView;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_task);
        // Binding must come after setContentView, because the lookups search the view tree that
        // call installs.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tv_quxiao)
    public void onClick() {
        finish();
    }
}
