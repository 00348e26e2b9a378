/*
 * Third step of the flow: fetches skill tags and shows them in a grid. Taps toggle tags while the
 * activity keeps a count, a visible counter and a comma-terminated string of the selected ids.
 * Once at least one tag is chosen, it opens SettledDoctor with those ids. selectedCount, tagId and
 * the items' selected flags are all updated in the grid tap handler and have to stay in step. The
 * server_id extra received from the previous screen is passed on unchanged, along with a fixed
 * type extra.
 */
package com.quareto.sociax.t4.android.settled;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.biangen.TagGridAdapter;
import com.quareto.sociax.t4.android.biangenBean.TagListBean;
import com.quareto.sociax.t4.android.img.NoScrollGridView;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class SettledThreeRelease extends QuaretoAbscractActivity {
    /**
     * 发布服务第三页
     */
    // 返回键
    private ImageButton mImbBack;
    // 下一步
    private TextView mTvNext;
    // 已选择标签
    private TextView mTvName;
    // 下一步
    private Button mButtonNext;
    // 所有的标签
    private NoScrollGridView mNsLeibie;
    /**
     * 当前选中的标签数量
     */
    private int selectedCount = 0;
    /**
     * 拿到的数据
     */
    private TagListBean tagData;
    private TagGridAdapter tagAdapter;
    // 选择的标签Id
    private String tagId = "";

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike SettledOneRelease, this screen sends its tag request from inside initView, right
        // after the adapter is attached.
        super.initActivity(savedInstanceState);
        initView();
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
        // This layout has to provide tv_title_left, tv_next, tv_name, button_next and grid_leibie
        // with the widget types that initView casts them to.
        return R.layout.activity_settled_three_release;
    }

    // 初始化VIew
    private void initView() {
        // 返回键
        mImbBack = (ImageButton) findViewById(R.id.tv_title_left);
        // 下一步
        mTvNext = (TextView) findViewById(R.id.tv_next);
        // 已选择标签
        mTvName = (TextView) findViewById(R.id.tv_name);
        // 下一步
        mButtonNext = (Button) findViewById(R.id.button_next);
        // 选择标签
        mNsLeibie = (NoScrollGridView) findViewById(R.id.grid_leibie);
        tagAdapter = new TagGridAdapter(this);
        mNsLeibie.setAdapter(tagAdapter);
        //获取数据
        try {
            // Results arrive through apiCallback; the catch handles only an ApiException thrown
            // while making the call.
            new Api.DepartmentListApi().getSkillTags(apiCallback);
        } catch (ApiException e) {
            Toast.makeText(SettledThreeRelease.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 处理得到的数据
     */
    final ApiCallbackHolder.ApiCallback apiCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            tagData = (TagListBean) data;
            // The adapter receives the whole TagListBean; the tap handler mutates the same items
            // and passes it in again to refresh the grid.
            tagAdapter.setData(tagData);
        }

        @Override
        public void onError(Object data) {
            Toast.makeText(SettledThreeRelease.this, data.toString(), Toast.LENGTH_LONG).show();
        }
    };

    // 绑定监听
    private void bindListener() {
        // 返回键
        mImbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //下一步
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty tagId always ends with a comma, for example "12,2,", and is sent in
                // that form. server_id is read from this activity's own intent at click time and
                // is null if the previous screen did not set it.
                if (selectedCount == 0) {
                    ToastUtils.showToast("请选择标签");
                } else {
                    Intent intent = new Intent(SettledThreeRelease.this, SettledDoctor.class);
                    intent.putExtra("tag_id", tagId);
                    intent.putExtra("server_id",getIntent().getStringExtra("server_id"));
                    intent.putExtra("type", "noumal");
                    startActivity(intent);
                }
            }
        });
        // 下一步
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCount == 0) {
                    ToastUtils.showToast("请选择标签");
                } else {
                    Intent intent = new Intent(SettledThreeRelease.this, SettledDoctor.class);
                    intent.putExtra("tag_id", tagId);
                    intent.putExtra("server_id",getIntent().getStringExtra("server_id"));
                    intent.putExtra("type", "noumal");
                    startActivity(intent);
                }
            }
        });
        //选择标签
        mNsLeibie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // idEntry carries its comma, so appending and removing always work on whole entries.
                String idEntry = tagData.getItems().get(position).getId() + ",";
                // The selected flag decides the direction: a selected tag is removed from tagId
                // and the count, and an unselected one is added to both.
                if (tagData.getItems().get(position).isSelected()) {
                    tagData.getItems().get(position).setSelected(false);
                    selectedCount--;
                    // 只去掉完整的这一个Id，不误伤以它结尾的其他Id
                    tagId = ("," + tagId).replace("," + idEntry, ",").substring(1);
                    // The counter uses a font tag to colour the number red, so two selections read
                    // as 已选择技能标签（2） with the 2 in red.
                    Spanned span = Html.fromHtml("已选择技能标签（<font color=#FF0000>" + selectedCount + "</font>）");
                    mTvName.setText(span);
                } else {
                    tagData.getItems().get(position).setSelected(true);
                    selectedCount++;
                    // Appending keeps tap order, so tag_id lists the ids in the order the user
                    // selected them.
                    tagId = tagId + idEntry;
                    Spanned span = Html.fromHtml("已选择技能标签（<font color=#FF0000>" + selectedCount + "</font>）");
                    mTvName.setText(span);
                }
                // The background switches between the two drawables at zero and non-zero, but the
                // button stays clickable and relies on its listener's count check.
                if (selectedCount == 0) {
                    mButtonNext.setBackground(getResources().getDrawable(R.drawable.bg_settled_button_next_one));
                } else {
                    mButtonNext.setBackground(getResources().getDrawable(R.drawable.bg_settled_button_next_two));
                }
                // The adapter is refreshed after every tap so the grid shows the changed
                // selection.
                tagAdapter.setData(tagData);
            }
        });
    }
}
