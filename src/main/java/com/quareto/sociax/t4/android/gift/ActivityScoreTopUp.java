/*
 * Lets the user pick a top-up amount from four preset tiles or type one, then opens
 * AlipayWebActivity on a pay URL for the current user. Tile clicks store the amount in money and
 * clear the typed field. pay prefers any typed amount over money and refuses anything not above
 * zero.
 */
package com.quareto.sociax.t4.android.gift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.biangen.AlipayWebActivity;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 充值：选 10、50、100、200 元或输入金额，到支付页付款
 */
public class ActivityScoreTopUp extends BaseActivity {

    @BindView(R.id.tv_10)
    TextView mTv10;
    @BindView(R.id.img_select1)
    ImageView mImgSelect1;
    @BindView(R.id.rel_10)
    RelativeLayout mRel10;
    @BindView(R.id.tv_50)
    TextView mTv50;
    @BindView(R.id.img_select2)
    ImageView mImgSelect2;
    @BindView(R.id.rel_50)
    RelativeLayout mRel50;
    @BindView(R.id.tv_100)
    TextView mTv100;
    @BindView(R.id.img_select3)
    ImageView mImgSelect3;
    @BindView(R.id.rel_100)
    RelativeLayout mRel100;
    @BindView(R.id.tv_200)
    TextView mTv200;
    @BindView(R.id.img_select4)
    ImageView mImgSelect4;
    @BindView(R.id.rel_200)
    RelativeLayout mRel200;
    @BindView(R.id.et_money)
    EditText mEtMoney;

    /**
     * The last tile amount chosen. It stays 0 until a tile is tapped, and pay rejects 0.
     */
    private int money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_top_up);
        ButterKnife.bind(this);
        mTv10.setText("10元");
        mTv50.setText("50元");
        mTv100.setText("100元");
        mTv200.setText("200元");
        findViewById(R.id.btn_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @OnClick({R.id.rel_10, R.id.rel_50, R.id.rel_100, R.id.rel_200, R.id.et_money})
    public void onClick(View view) {
        // The three arrays are index-aligned: tile i shows mark i and is worth amounts[i]. For
        // example, tapping rel_100 matches i = 2 and sets money to 100.
        ImageView[] marks = {mImgSelect1, mImgSelect2, mImgSelect3, mImgSelect4};
        int[] amounts = {10, 50, 100, 200};
        View[] tiles = {mRel10, mRel50, mRel100, mRel200};
        for (int i = 0; i < tiles.length; i++) {
            // A tap on the amount field matches no tile, so every mark is hidden while money keeps
            // its last value.
            boolean picked = tiles[i] == view;
            marks[i].setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
            if (picked) {
                money = amounts[i];
                // Clearing the field stops an old typed amount from overriding the tile just
                // picked, since pay reads the field first.
                mEtMoney.setText("");
            }
        }
    }

    private void pay() {
        String typed = mEtMoney.getText().toString().trim();
        // Typed text wins: with the 50 tile picked and "30" typed, amount is 30. With the field
        // empty, amount falls back to money.
        int amount = TextUtils.isEmpty(typed) ? money : Integer.parseInt(typed);
        if (amount <= 0) {
            ToastUtils.showToast("请先确定充值金额");
            return;
        }
        Intent intent = new Intent(this, AlipayWebActivity.class);
        // Builds host + "/pay?uid=<uid>&amount=<amount>"; for example, amount 200 gives a query
        // ending in "&amount=200".
        intent.putExtra("url", Api.getHost() + "/pay?uid=" + Quareto.getCurrentUser().getUid() + "&amount=" + amount);
        startActivity(intent);
    }
}
