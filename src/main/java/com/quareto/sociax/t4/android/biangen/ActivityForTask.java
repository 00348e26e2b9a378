/*
 * Collects a written reason for applying to a task and submits it with the current user's id and
 * the jobId from the launching intent. The text watcher only changes how the next button looks;
 * submitReason does its own emptiness check before calling the API with applyCallback. On success
 * the callback opens ActivityForTaskSuccess, shows the server's reply and closes this screen.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class ActivityForTask extends BaseActivity {
    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.ed_reason)
    EditText mEdReason;
    @BindView(R.id.button_next)
    Button mButtonNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_task);
        // Binding must follow setContentView so the views exist; mEdReason is used right after it,
        // so the two calls cannot be swapped.
        ButterKnife.bind(this);
        mEdReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background changes; the button stays clickable with no text, which is
                // why submitReason checks the text again.
                if (s.length() > 0){
                    mButtonNext.setBackground(getResources().getDrawable(R.drawable.bg_settled_button_next_two));
                }else {
                    mButtonNext.setBackground(getResources().getDrawable(R.drawable.bg_settled_button_next_one));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick({R.id.tv_title_left, R.id.button_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.button_next:
                submitReason();
                break;
        }
    }

    public void submitReason(){
        if (mEdReason.getText().toString().equals("")){
            ToastUtils.showToast("请先填写应征理由");
            return;
        }
        Intent intent = getIntent();
        // The numeric uid is passed as text, so 42 becomes "42"; getStringExtra gives null when
        // the launching intent carried no jobId.
        String uid =  ""+Quareto.getCurrentUser().getUid();
        String jobId = intent.getStringExtra("jobId");
        String content = mEdReason.getText().toString();
        try {
            new Api.DepartmentListApi().applyForTask(uid,jobId,content,applyCallback);
        } catch (ApiException e) {
            Toast.makeText(ActivityForTask.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    final ApiCallbackHolder.ApiCallback applyCallback = new ApiCallbackHolder.ApiCallback() {

        @Override
        public void onSuccess(Object data) {
            // The success screen is started before finish, so it takes this screen's place;
            // data.toString() is the server reply shown as a long toast.
            Intent intent = new Intent(ActivityForTask.this, ActivityForTaskSuccess.class);
            startActivity(intent);
            Toast.makeText(ActivityForTask.this, data.toString(), Toast.LENGTH_LONG).show();
            finish();

        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(ActivityForTask.this, errorMsg.toString(), Toast.LENGTH_LONG).show();
        }
    };

}
