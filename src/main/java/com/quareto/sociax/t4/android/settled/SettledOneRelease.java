/*
 * First step of a service-publishing flow: loads the available service types, shows them in a grid
 * where taps toggle each type's selected flag, and opens SettledTwoRelease once at least one type
 * is selected. onCreate builds the views, sends the request and attaches the listeners, and the
 * callback fills the adapter when data arrives. The loaded ServiceTypeBean is shared state: grid
 * taps change its children's selected flags in place, selectedCount tracks how many are set, and
 * that same object is serialized into the next screen's intent.
 */
package com.quareto.sociax.t4.android.settled;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.biangen.ServiceTypeAdapter;
import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;
import com.quareto.sociax.t4.android.img.NoScrollGridView;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class SettledOneRelease extends QuaretoAbscractActivity {

    /**
     * 发布服务第一页
     */

    // 返回键
    private ImageButton mImbBack;
    // 下一步
    private TextView mTvNext;
    // 下一步
    private Button mBtNext;
    // 选择类别
    private NoScrollGridView mNsLeibie;
    /**
     * 当前选中的服务数量
     */
    private int selectedCount = 0;
    /**
     * 拿到的数据
     */
    private ServiceTypeBean serviceType;

    /**
     * Created in initView before the request is sent, so onSuccess always has an adapter to fill.
     */
    private ServiceTypeAdapter adapter;
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getHttpData runs after initView so the adapter exists by the time the callback hands it
        // data.
        super.initActivity(savedInstanceState);
        initView();
        getHttpData();
        bindListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getPageFlag() {
        return super.getPageFlag();
    }

    @Override
    protected int getLayoutId() {
        // This layout has to provide tv_title_left, tv_next, button_next and grid_leibie, which
        // initView casts to ImageButton, TextView, Button and NoScrollGridView.
        return R.layout.activity_settled_one_release;
    }
    // 初始化VIew
    private void initView() {
        // 返回键
        mImbBack = (ImageButton) findViewById(R.id.tv_title_left);
        // 下一步
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mBtNext = (Button) findViewById(R.id.button_next);
        // 选择类别
        mNsLeibie = (NoScrollGridView) findViewById(R.id.grid_leibie);
        adapter = new ServiceTypeAdapter(SettledOneRelease.this);
        mNsLeibie.setAdapter(adapter);
    }
    // 请求网络数据
    public void getHttpData() {
        try {
            // Results arrive through apiCallback; the catch covers only an ApiException thrown by
            // the call itself.
            new Api.DepartmentListApi().getServiceTypes(apiCallback);
        } catch (ApiException e) {
            Toast.makeText(SettledOneRelease.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    //处理得到的数据
    final ApiCallbackHolder.ApiCallback apiCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            // The adapter receives the same children list that grid taps later mutate, so a grid
            // position and a list index refer to the same service type.
            serviceType = (ServiceTypeBean) data;
            adapter.setServices(serviceType.getData().getChildren());
        }
        @Override
        public void onError(Object data) {
            // Shows whatever object the API passes as its error text.
            Toast.makeText(SettledOneRelease.this, data.toString(), Toast.LENGTH_LONG).show();
        }
    };

    // 绑定监听
    private void bindListener() {
        mImbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is blocked until at least one type is selected. selectedCount mirrors how
                // many children are flagged selected.
                if (selectedCount == 0) {
                    ToastUtils.showToast("请选择服务类型");
                } else {
                    Intent intent = new Intent(SettledOneRelease.this, SettledTwoRelease.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", serviceType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Same check and navigation as the mTvNext listener, so a change to one should be made in
        // the other too.
        mBtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCount == 0) {
                    ToastUtils.showToast("请选择服务类型");
                } else {
                    Intent intent = new Intent(SettledOneRelease.this, SettledTwoRelease.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", serviceType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mNsLeibie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Each tap flips the flag of the child at the tapped position and moves
                // selectedCount by one; for example, selecting two types and then deselecting one
                // leaves the count at 1. The list is then handed back to the adapter so the grid
                // redraws.
                if (serviceType.getData().getChildren().get(position).isSelected()) {
                    serviceType.getData().getChildren().get(position).setSelected(false);
                    selectedCount--;
                } else {
                    serviceType.getData().getChildren().get(position).setSelected(true);
                    selectedCount++;
                }
                adapter.setServices(serviceType.getData().getChildren());
                // The background shows whether anything is selected: bg_settled_button_next_one at
                // zero and bg_settled_button_next_two otherwise. The button stays clickable either
                // way and relies on the count check in its listener.
                if (selectedCount == 0) {
                    mBtNext.setBackground(getResources().getDrawable(R.drawable.bg_settled_button_next_one));
                } else {
                    mBtNext.setBackground(getResources().getDrawable(R.drawable.bg_settled_button_next_two));
                }
            }
        });
    }
}
