/*
 * Tracks the chat user and opens one-to-one chats. login stores a user that me() returns ahead of
 * the app's current user. createSingleChat asks the server for a room with another user, then
 * starts ChatActivity with the room id and name.
 */
package com.quareto.tschat.chat;

import android.content.Intent;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

/**
 * 聊天：登录聊天用户，与另一个用户建立单聊会话并打开它
 */
public class TSChatManager {

    /**
     * Static, so it lasts for the process and is shared by all callers; null until login.
     */
    private static ModelUser chatUser;

    public static void login(ModelUser user) {
        chatUser = user;
    }

    /** 聊天的当前用户：登录过聊天的用户，否则为应用的当前用户 */
    static ModelUser me() {
        return chatUser != null ? chatUser : Quareto.getCurrentUser();
    }

    /**
     * 建立当前用户与 uid 的单聊（已有会话时沿用），再打开这个会话
     */
    public static void createSingleChat(String uid, final String name, String avatarUrl, String extra) {
        new Api.ChatApi().createSingleChat(me().getUid(), uid, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent(Quareto.getApp(), ChatActivity.class);
                // The text of the success data must be a whole number, or parseInt throws.
                intent.putExtra("room_id", Integer.parseInt(data.toString()));
                intent.putExtra("name", name);
                // Needed because the start comes from the application context, not from an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Quareto.getApp().startActivity(intent);
            }

            @Override
            public void onError(Object errorMsg) {
                ToastUtils.showToast(String.valueOf(errorMsg));
            }
        });
    }
}
