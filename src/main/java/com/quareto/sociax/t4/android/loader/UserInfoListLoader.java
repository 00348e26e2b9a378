/*
 * Loads users by a text key through UserInfoApi and always answers callback, with an empty
 * ListData on error, so listeners get a reply either way. The key starts as userName, or as userId
 * in text form when userName is null. Each loadUser call replaces it.
 */
package com.quareto.sociax.t4.android.loader;

import android.app.Activity;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.base.ListDataCallback;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

/**
 * 按昵称或 uid 读取用户资料，结果交给 callback
 */
public class UserInfoListLoader {

    private final ListDataCallback<ModelUser> callback;
    private String key;

    public UserInfoListLoader(Activity activity, ListDataCallback<ModelUser> callback, int userId, String userName) {
        this.callback = callback;
        this.key = userName != null ? userName : String.valueOf(userId);
    }

    public void loadUser(String key) {
        this.key = key;
        new Api.UserInfoApi().loadUserByKey(key, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onDataLoaded((ListData<ModelUser>) data);
            }

            @Override
            public void onError(Object errorMsg) {
                callback.onDataLoaded(new ListData<ModelUser>());
            }
        });
    }

    /** 再取一次当前的用户 */
    public void requestData(boolean refresh) {
        // Re-queries the most recent key; the refresh flag does not change the request.
        loadUser(key);
    }
}
