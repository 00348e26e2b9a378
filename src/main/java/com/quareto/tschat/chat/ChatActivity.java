/*
 * Chat screen for one conversation. The room id and title come from the intent, the server address
 * from saved preferences and the user id from TSChatManager.me(). On create it loads the message
 * list; sending posts the trimmed text and, on success, clears the input and reloads the whole
 * list. Errors from either request are shown as a toast.
 */
package com.quareto.tschat.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.sociax.thinksnsbase.utils.PrefUtils;
import com.quareto.tschat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊会话：标题为对方的名字，列出会话里的消息并发送消息，都经首页取到的聊天服务地址。
 * extras：room_id 会话，name 对方的名字
 */
public class ChatActivity extends QuaretoAbscractActivity {

    private ListView messageList;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageList = (ListView) findViewById(R.id.lv_messages);
        contentEdit = (EditText) findViewById(R.id.ed_content);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        // Loads once on create; later loads come only after a successful send.
        loadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public String getTitleText() {
        // Null when the intent has no name extra.
        return getIntent().getStringExtra("name");
    }

    @Override
    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    private int roomId() {
        // 0 when the intent carries no room_id.
        return getIntent().getIntExtra("room_id", 0);
    }

    public void loadMessages() {
        new Api.ChatApi().getMessages(PrefUtils.getSocketAddress(this), roomId(), TSChatManager.me().getUid(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<String> rows = new ArrayList<>();
                // The success data must be a ListData of ChatMessage; any other type fails this
                // cast.
                for (ChatMessage message : (ListData<ChatMessage>) data) {
                    rows.add(message.getUname() + "：" + message.getContent());
                }
                // A new adapter each time, so the list is rebuilt from scratch rather than
                // appended to.
                messageList.setAdapter(new ArrayAdapter<>(ChatActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onError(Object errorMsg) {
                ToastUtils.showToast(String.valueOf(errorMsg));
            }
        });
    }

    public void sendMessage() {
        // Trimmed first, so text of only whitespace counts as empty, and "  hi " is sent as "hi".
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        new Api.ChatApi().sendMessage(PrefUtils.getSocketAddress(this), roomId(), TSChatManager.me().getUid(), content, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Cleared only on success, so a failed send keeps the text for another try.
                contentEdit.setText("");
                // Reloads to show the new message; nothing is added to the list locally.
                loadMessages();
            }

            @Override
            public void onError(Object errorMsg) {
                ToastUtils.showToast(String.valueOf(errorMsg));
            }
        });
    }
}
