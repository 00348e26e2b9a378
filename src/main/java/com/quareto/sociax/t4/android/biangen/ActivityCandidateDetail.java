/*
 * Shows a detail screen for a candidate: onCreate inflates activity_candidate_detail and then
 * binds the declared view fields through ButterKnife, which fills them from the matching
 * _ViewBinding class. Its only behavior is on the two clickable views, and both close the
 * activity; no code here writes into the bound views.
 */
package com.quareto.sociax.t4.android.biangen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.img.RoundImageView;
import com.quareto.sociax.t4.android.video.BaseActivity;

public class ActivityCandidateDetail extends BaseActivity {

    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.tv_candidate)
    TextView mTvCandidate;
    @BindView(R.id.img_user_header)
    RoundImageView mImgUserHeader;
    @BindView(R.id.tv_candidate_name)
    TextView mTvCandidateName;
    @BindView(R.id.tv_pingjia)
    TextView mTvPingjia;
    @BindView(R.id.tv_renzhen)
    TextView mTvRenzhen;
    @BindView(R.id.tv_xingrenzhi)
    TextView mTvXingrenzhi;
    @BindView(R.id.tv_biaoqian)
    TextView mTvBiaoqian;
    @BindView(R.id.tv_shanchang)
    TextView mTvShanchang;
    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.lin_yishi)
    LinearLayout mLinYishi;
    @BindView(R.id.lin_id_card)
    LinearLayout mLinIdCard;
    @BindView(R.id.lin_zhima)
    LinearLayout mLinZhima;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.tv_xingrenzhi_fen)
    TextView mTvXingrenzhiFen;
    @BindView(R.id.tv_zhuanye)
    TextView mTvZhuanye;
    @BindView(R.id.tv_shenyi)
    TextView mTvShenyi;
    @BindView(R.id.tv_service_good)
    TextView mTvServiceGood;
    @BindView(R.id.tv_daniu)
    TextView mTvDaniu;
    @BindView(R.id.tv_liuyan_num)
    TextView mTvLiuyanNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_detail);
        // Must come after setContentView, because the binding looks up each id in the inflated
        // layout and throws if a required view is missing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_title_left, R.id.tv_candidate})
    public void onClick(View v) {
        // Both ids lead to finish, so tapping the back icon or the candidate label returns to the
        // previous screen in the same way.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_candidate:
                finish();
                break;
        }
    }
}
