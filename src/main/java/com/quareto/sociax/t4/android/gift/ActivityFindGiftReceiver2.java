/*
 * Searches users on the server as the user types, and returns the one tapped to the caller. Every
 * edit of the search box sends the trimmed text to ChatApi.searchUser. A successful reply replaces
 * the users list and rebuilds the list view from it. A tap passes users.get(position) to
 * onUserPicked, which sets the result and closes the screen.
 */
package com.quareto.sociax.t4.android.gift;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 找人：按昵称或手机号在服务器上查找用户，点选的用户以 extra "user" 和结果码 201 返回
 */
public class ActivityFindGiftReceiver2 extends BaseActivity {

    private final List<ModelUser> users = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_people);
        listView = (ListView) findViewById(R.id.lv_people);
        ((EditText) findViewById(R.id.ed_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including clearing the box, which searches with an empty
                // key. Trimming means "  ab " and "ab" send the same key.
                search(s.toString().trim());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onUserPicked(users.get(position));
            }
        });
    }

    private void search(String key) {
        new Api.ChatApi().searchUser(key, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                users.clear();
                // The reply is cast unchecked to a list of ModelUser. A failed search leaves the
                // previous rows in place, since onError does nothing.
                users.addAll((ListData<ModelUser>) data);
                List<String> names = new ArrayList<>();
                for (ModelUser user : users) {
                    // Each row shows the name, two spaces, then the phone, so users with the same
                    // name can be told apart.
                    names.add(user.getUserName() + "  " + user.getPhone());
                }
                listView.setAdapter(new ArrayAdapter<>(ActivityFindGiftReceiver2.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onError(Object errorMsg) {
            }
        });
    }

    protected void onUserPicked(ModelUser user) {
        // Callers must check for result code 201 rather than RESULT_OK. Putting the user into the
        // Intent requires ModelUser to be Parcelable or Serializable.
        setResult(201, new Intent().putExtra("user", user));
        finish();
    }
}
