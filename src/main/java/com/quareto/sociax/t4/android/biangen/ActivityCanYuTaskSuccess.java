/*
 * Shows the settlement screen for a task the user took part in and sends the settlement request.
 * onCreate reads a TaskCanYuBean.DataEntity from the "bean" extra. fillData writes the task
 * details, computes the payout as money × (1 − commissionRate) and loads the slide animations.
 * onClick keeps two option flags that exclude each other, recomputes the payout for each, and
 * opens or closes the breakdown panel. submitCollection sends the task ids and the chosen option;
 * on success collectionListener opens ActivityTaskSuccess and closes this screen.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.biangenBean.TaskCanYuBean;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class ActivityCanYuTaskSuccess extends BaseActivity {
    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_text1)
    TextView mTvText1;
    @BindView(R.id.tv_jian10)
    TextView mTvJian10;
    @BindView(R.id.img_juanzheng10)
    ImageView mImgJuanzheng10;
    @BindView(R.id.tv_text2)
    TextView mTvText2;
    @BindView(R.id.img_zidingyi)
    ImageView mImgZidingyi;
    @BindView(R.id.tv_text3)
    TextView mTvText3;
    @BindView(R.id.tv_jianyong)
    TextView mTvJianyong;
    @BindView(R.id.tv_immediate_collection)
    TextView mTvImmediateCollection;
    @BindView(R.id.tv_how_money)
    TextView mTvHowMoney;
    @BindView(R.id.tv_text_detail)
    TextView mTvTextDetail;
    @BindView(R.id.lin_collection_detail)
    LinearLayout mLinCollectionDetail;
    @BindView(R.id.tv_detail_money)
    TextView mTvDetailMoney;
    @BindView(R.id.tv_detail_juanzheng_10)
    TextView mTvDetailJuanzheng10;
    @BindView(R.id.tv_detail_juanzheng10_money)
    TextView mTvDetailJuanzheng10Money;
    @BindView(R.id.lin_detail_juanzheng)
    LinearLayout mLinDetailJuanzheng;
    @BindView(R.id.tv_detail_yongjin5)
    TextView mTvDetailYongjin5;
    @BindView(R.id.lindetail)
    LinearLayout mLindetail;
    @BindView(R.id.view_background)
    View mViewBackground;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;

    // 任务数据
    private TaskCanYuBean.DataEntity taskBean;
    /**
     * Both animations are loaded in fillData with fill-after set, so the breakdown panel stays
     * where its last animation ended.
     */
    private Animation slideInAnimation, slideOutAnimation;
    // 详情是否已打开
    private boolean isDetailOpen;
    // 卷整10%是否选中
    private boolean isJuanzhengSelected = false;
    // 个性化是否选中
    private boolean isCustomSelected = false;
    /**
     * The id comes from com.quareto.tschat.R, not the app's R. The inflated layout must still
     * contain it, or binding throws.
     */
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    // 收款金额
    private double receiveMoney = 0;// 收款金额
    // 佣金比例
    private Double commissionRate = 0.05;

    /**
     * fillData reads taskBean at once, so whoever starts this activity must put a
     * TaskCanYuBean.DataEntity under the "bean" extra.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canyu_task_success);
        ButterKnife.bind(this);
        taskBean = (TaskCanYuBean.DataEntity) getIntent().getSerializableExtra("bean");
        fillData();
    }

    /**
     * Every amount is derived from the task's money and commissionRate, which is 0.05 unless
     * changed. For example, money 200 gives a payout of 200 × 0.95 = 190.0, a commission of 10.0
     * and a 10% deduction line of 20.0.
     */
    public void fillData() {
        mTvTitleName.setText(taskBean.getTitle());
        mTvType.setText("类型：编写报告");
        mTvUserName.setText("发布人：" + taskBean.getUserName());
        mTvCreateTime.setText("任务发布时间：" + taskBean.getCreateTime());
        mTvEndTime.setText("任务结束时间：" + taskBean.getEndTime());
        mTvMoney.setText("￥" + taskBean.getMoney());
        // Multiplying by 100 turns the rate into a percentage, so 0.05 is shown as 5.0%.
        mTvText3.setText("平台收取佣金" + commissionRate * 100 + "%");
        // 默认收款金额
        receiveMoney = Double.valueOf(taskBean.getMoney()) * (1 - commissionRate);
        mTvHowMoney.setText("收款金额￥" + receiveMoney + "元");
        // 收款详情
        mTvDetailMoney.setText("￥" + receiveMoney + "元");
        mTvDetailYongjin5.setText("-￥" + Double.valueOf(taskBean.getMoney())
                * commissionRate + "元");
        mTvJian10.setText("-" + Double.valueOf(taskBean.getMoney()) * 0.1 + "元");
        mTvJianyong.setText("-" + Double.valueOf(taskBean.getMoney()) * commissionRate
                + "元");
        // 初始化动画
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.detailin);
        slideInAnimation.setFillAfter(true);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.detailout);
        slideOutAnimation.setFillAfter(true);
    }

    @OnClick({R.id.tv_title_left, R.id.img_juanzheng10,
            R.id.img_zidingyi, R.id.tv_immediate_collection,
            R.id.view_background, R.id.lin_collection_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.tv_title_left:
                finish();
                break;
            // 卷整选择
            case R.id.img_juanzheng10:
                // Choosing this option also clears the custom option. It then lowers the payout by
                // a further 10% of the money, so money 200 gives 200 × (1 − 0.05 − 0.1) = 170.
                if (!isJuanzhengSelected) {
                    isJuanzhengSelected = true;
                    mLinDetailJuanzheng.setVisibility(View.VISIBLE);
                    mImgJuanzheng10.setImageResource(com.quareto.tschat.R.drawable.dayao1);
                    isCustomSelected = false;
                    mImgZidingyi.setImageResource(com.quareto.tschat.R.drawable.dayao2);
                    // 改收款金额
                    receiveMoney = Double.valueOf(taskBean.getMoney())
                            * (1 - commissionRate - 0.1);
                    mTvHowMoney.setText("收款金额￥" + receiveMoney + "元");
                    // 改收款详情
                    mTvDetailMoney.setText("￥" + receiveMoney + "元");
                    mTvDetailJuanzheng10Money.setText("-￥"
                            + Double.valueOf(taskBean.getMoney()) * 0.1 + "元");
                } else {
                    // Deselecting hides the deduction row and restores the default payout, 190 for
                    // money 200. The deduction amount text is still rewritten, even though its row
                    // is now hidden.
                    isJuanzhengSelected = false;
                    mLinDetailJuanzheng.setVisibility(View.GONE);
                    mImgJuanzheng10.setImageResource(com.quareto.tschat.R.drawable.dayao2);
                    // 改收款金额为默认
                    receiveMoney = Double.valueOf(taskBean.getMoney())
                            * (1 - commissionRate);
                    mTvHowMoney.setText("收款金额￥" + receiveMoney + "元");
                    // 改收款详情
                    mTvDetailMoney.setText("￥" + receiveMoney + "元");
                    mTvDetailJuanzheng10Money.setText("-￥"
                            + Double.valueOf(taskBean.getMoney()) * 0.1 + "元");
                }
                break;
            // 个性化选择
            case R.id.img_zidingyi:
                // Choosing the custom option clears this option and restores the default payout.
                // Deselecting it only swaps the icon and leaves the amounts as they are.
                // submitCollection always sends 0 for this option, whatever isCustomSelected
                // holds.
                if (!isCustomSelected) {
                    isCustomSelected = true;
                    mImgZidingyi.setImageResource(com.quareto.tschat.R.drawable.dayao1);
                    isJuanzhengSelected = false;
                    mImgJuanzheng10.setImageResource(com.quareto.tschat.R.drawable.dayao2);
                    // 改收款金额为默认
                    receiveMoney = Double.valueOf(taskBean.getMoney())
                            * (1 - commissionRate);
                    mTvHowMoney.setText("收款金额￥" + receiveMoney + "元");
                    // 改收款详情
                    mTvDetailMoney.setText("￥" + receiveMoney + "元");
                    // 隐藏卷整详情
                    mLinDetailJuanzheng.setVisibility(View.GONE);
                } else {
                    isCustomSelected = false;
                    mImgZidingyi.setImageResource(com.quareto.tschat.R.drawable.dayao2);
                }
                break;
            // 详情隐藏显示切换
            case R.id.view_background:
            // Tapping either the dimmed background or the detail row toggles the panel, and
            // isDetailOpen records which way it last went.
            case R.id.lin_collection_detail:
                if (!isDetailOpen) {
                    isDetailOpen = true;
                    mViewBackground.setVisibility(View.VISIBLE);
                    mLindetail.startAnimation(slideInAnimation);
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.ques_cate_close_state);
                    // setCompoundDrawables draws the icon using its own bounds, so the bounds must
                    // be set first or the arrow would not appear at its proper size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mTvTextDetail.setCompoundDrawables(null, null, drawable,
                            null);
                } else {
                    // Closing the panel hides the background at once, while the panel itself
                    // slides out and stays at the end position.
                    isDetailOpen = false;
                    mViewBackground.setVisibility(View.GONE);
                    mLindetail.startAnimation(slideOutAnimation);

                    Drawable drawable = getResources().getDrawable(
                            R.drawable.ques_cate_open_state);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mTvTextDetail.setCompoundDrawables(null, null, drawable,
                            null);
                }
                break;
            // 确认结算
            case R.id.tv_immediate_collection:
                submitCollection();
                break;
        }
    }

    // 结算悬赏的接口调用
    public void submitCollection() {
        // Only the ids, the pay mode and the 10% option flag are sent. receiveMoney is shown on
        // screen but is not part of the request.
        int cloudtaskId = taskBean.getCloudtaskId();
        int bountyId = taskBean.getBountyId();
        int type = taskBean.getPayMode();
        int juanzheng = isJuanzhengSelected ? 1 : 0;
        int custom = 0;
        try {
            new Api.DepartmentListApi().settleTask(cloudtaskId, bountyId, type,
                    juanzheng, custom, collectionListener);
        } catch (ApiException e) {
            // Only an ApiException thrown while starting the call lands here. Server errors come
            // back through collectionListener.onError.
            Toast.makeText(ActivityCanYuTaskSuccess.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // 结算悬赏结果回调
    final ApiCallback collectionListener = new ApiCallback() {
        @Override
        public void onError(Object error) {
            Toast.makeText(ActivityCanYuTaskSuccess.this, error.toString(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(Object result) {
            // 获取成功，跳转到任务结束页面
            Intent intent = new Intent(ActivityCanYuTaskSuccess.this, ActivityTaskSuccess.class);
            // finish() after starting the result screen removes this screen from the back stack,
            // so back does not return to an already settled task.
            intent.putExtra("type", "结算");
            startActivity(intent);
            finish();
        }
    };

    // 佣金比例回调
    final ApiCallback commissionRateListener = new ApiCallback() {
        @Override
        public void onError(Object error) {
            Toast.makeText(ActivityCanYuTaskSuccess.this, error.toString(),
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(Object result) {
            // The result's text is parsed as a number, and text that is not numeric makes
            // Double.valueOf throw. Only commissionRate changes here; amounts already shown keep
            // their old values until an option click recomputes them.
            commissionRate = Double.valueOf(result.toString());
        }
    };
}
