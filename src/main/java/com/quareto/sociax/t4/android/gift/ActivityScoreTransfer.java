/*
 * Screen that moves part of the current user's score to another user. Tapping the receiver name
 * opens a picker activity, and the picked user's uid and name come back through onActivityResult.
 * A text watcher keeps the typed amount between minScore and maxScore. The transfer button parses
 * the amount and calls transferScore, which makes the API call on a new thread and posts the reply
 * to ScoreTransferHandler on the UI thread. That handler shows the server message and, on status
 * "1", broadcasts "update_score_detail" and closes the screen.
 */
package com.quareto.sociax.t4.android.gift;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.model.ModelUser;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityScoreTransfer extends QuaretoAbscractActivity {

    private Button btnTransfer;
    private EditText etScoreCount;
    private EditText etRemark;
    private TextView tvTitleLeft;
    /**
     * The receiver picked on this screen. It stays 0 until a receiver is picked.
     */
    private int receiverUid = 0;
    private TextView tvReceiverNickname;
    /**
     * Created in initViews on the UI thread, so its messages run there; transferScore needs it to
     * be set already.
     */
    private ScoreTransferHandler handler = null;

    /**
     * A value of -1 in either bound makes both watcher callbacks skip all range checks.
     */
    private int minScore = 1;
    /**
     * Read once, when the activity object is created, from the current user's credit score, so the
     * cap does not follow later changes to that score.
     */
    private int maxScore = Integer.parseInt(Quareto.getCurrentUser().getUserCredit().getScore_value());

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // Order matters: the views must be found before bindListeners attaches listeners to them.
        initState();
        initViews();
        bindListeners();
        initExtras();
    }

    private void initState() {

    }

    private void initViews() {
        tvReceiverNickname = (TextView) findViewById(R.id.tv_receiver_nickname);
        tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        etScoreCount = (EditText) findViewById(R.id.et_count_of_score);
        etRemark = (EditText) findViewById(R.id.et_remark);
        btnTransfer = (Button) findViewById(R.id.btn_transfer_now);
        watchScoreInput(etScoreCount);
        handler = new ScoreTransferHandler();
    }

    private void bindListeners() {
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReceiverNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityScoreTransfer.this, ActivityFindGiftReceiver2.class);
                // Request code 200 is matched, together with result code 201, in onActivityResult.
                startActivityForResult(intent, 200);
            }
        });
        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By this point the watcher has already clamped the text to the range minScore to
                // maxScore; it has not run on a field left empty.
                if (etScoreCount.getText().length() == 0) {
                    ToastUtils.showToast(R.string.tip_min_transfer_score);
                    return;
                }
                int countScore = Integer.parseInt(etScoreCount.getText().toString());
                String remark = etRemark.getText().toString();
                transferScore(receiverUid, countScore, remark);
            }
        });
    }

    /**
     * Runs the API call off the UI thread. If the call throws, msg.obj stays null and the handler
     * shows nothing for this attempt.
     */
    public void transferScore(final int uid, final int count, final String info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                // what = 200 is the only case ScoreTransferHandler handles.
                msg.what = 200;
                try {
                    msg.obj = Quareto.getApp().getCreditApi().transferScore(uid, count, info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker launched with request 200 that finishes with result 201 updates the
        // receiver; any other result leaves the previous choice as it was.
        if(resultCode == 201 && requestCode == 200) {
            if(data != null) {
                // The picker returns the chosen user as a serialized ModelUser under the "user"
                // extra.
                ModelUser receiver = (ModelUser) data.getSerializableExtra("user");
                tvReceiverNickname.setText(receiver.getUserName());
                receiverUid = receiver.getUid();
            }
        }
    }

    private void initExtras() {

    }

    private void watchScoreInput(final EditText countScoreView) {
        countScoreView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the edit starts at the third character or later. Example: with
                // maxScore 500, typing the third digit of "800" parses 800 and resets the field to
                // "500".
                if(start > 1) { // 根据分值限制设置
                    if(minScore == -1 || maxScore == -1) {
                        return ;
                    }
                    int inputCount;
                    try {
                        inputCount = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        return ; // afterTextChanged handles a number too long for an int
                    }
                    if(inputCount > maxScore) { // 大于最大限制
                        inputCount = maxScore;
                        s = String.valueOf(inputCount);
                        countScoreView.setText(s);
                    } else if(inputCount < minScore) { // 小于最小限制
                        inputCount = minScore;
                        s = String.valueOf(inputCount);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The range checks run only if both bounds are set.
                if(s == null || s.equals("")) {
                    return ;
                }
                if(minScore == -1 || maxScore == -1) {
                    return ;
                }
                // A parse failure (empty text, or a number too long for an int) leaves inputCount
                // at 0. With minScore 1 and a range that is not empty, the branch below then
                // resets the field to "1".
                int inputCount = 0;
                try {
                    inputCount = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {

                }
                if(inputCount > maxScore) { // 大于最大限制
                    ToastUtils.showToast(R.string.tip_max_transfer_score);
                    inputCount = maxScore;
                    // setText runs the watcher again with an in-range value, which passes both
                    // checks, so the reset does not repeat.
                    countScoreView.setText(String.valueOf(inputCount));
                }
                // With a score below minScore the range is empty: the text stays at maxScore.
                if(inputCount < minScore && minScore <= maxScore) { // 小于最小限制
                    ToastUtils.showToast(R.string.tip_min_transfer_score);
                    inputCount = minScore;
                    countScoreView.setText(String.valueOf(inputCount));
                }
                // Puts the cursor after the last digit, also after setText has replaced the text.
                countScoreView.setSelection(countScoreView.getText().toString().length());
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public class ScoreTransferHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    try {
                        if(msg.obj != null) {
                            JSONObject result = new JSONObject(msg.obj.toString());
                            if(result != null) {
                                String status = result.getString("status");
                                String message = result.getString("mesage");
                                ToastUtils.showToast(message);
                                // Status "1" means the transfer succeeded. The broadcast lets
                                // screens that show score details refresh, and then this screen
                                // closes.
                                if(status.equals("1")) {
                                    Intent intent = new Intent("update_score_detail");
                                    sendBroadcast(intent);
                                    ActivityScoreTransfer.this.finish();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

}
