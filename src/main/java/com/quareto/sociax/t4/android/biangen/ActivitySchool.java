/*
 * Lets the user search for a school and returns the choice to the calling activity. Every change
 * to the search field's text sends a searchSchool request with the current text. schoolCallback
 * stores the returned items in schoolList and hands the same list to the adapter. Tapping a row
 * reads that row's name from schoolList and returns it as the "school" extra with RESULT_OK before
 * finishing. The click handler and the callback share schoolList.
 */
package com.quareto.sociax.t4.android.biangen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.login.DictResponse;
import com.quareto.sociax.t4.android.login.RegionItem;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import java.util.List;

public class ActivitySchool extends BaseActivity {

    /**
     * Set only by schoolCallback; the item click reads it by position, so it must be the list the
     * adapter is currently showing.
     */
    private List<RegionItem> schoolList;
    private SchoolListAdapter schoolAdapter;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.ed_school)
    EditText mEdSchool;
    @BindView(R.id.list)
    ListView mList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
        // The adapter starts without data; rows appear only after the first search response
        // arrives.
        schoolAdapter = new SchoolListAdapter(this);
        mList.setAdapter(schoolAdapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes schoolList, which matches the rows because the adapter
                // received this same list.
                intent.putExtra("school",schoolList.get(position).getName());
                // The caller must have started this screen for a result to receive the "school"
                // extra.
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        mEdSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Runs on every edit, so typing sends one request per change; whichever
                    // callback runs last decides the list shown.
                    new Api.DepartmentListApi().searchSchool(s.toString(), schoolCallback);
                } catch (ApiException e) {
                    // A synchronous ApiException is shown as a toast, and the current list stays
                    // as it is.
                    Toast.makeText(ActivitySchool.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.tv_title_left)
    public void onClick() {
        finish();
    }

    final ApiCallbackHolder.ApiCallback schoolCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            // Assumes the success payload is a DictResponse; the school names come from its region
            // items.
            schoolList = ((DictResponse)data).getRegionItems();
            schoolAdapter.setSchools(schoolList);
        }

        @Override
        public void onError(Object data) {
            // The error payload is ignored and a fixed message is shown.
            Toast.makeText(ActivitySchool.this, "api执行失败", Toast.LENGTH_LONG).show();
        }
    };
}
