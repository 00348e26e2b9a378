package com.quareto.tschat.chat;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

/**
 * 聊天：登录聊天用户，与另一个用户建立单聊会话
 */
public class TSChatManager {

    private static ModelUser chatUser;

    public static void login(ModelUser user) {
        chatUser = user;
    }

    /**
     * 建立当前用户与 uid 的单聊；已有会话时沿用
     */
    public static void createSingleChat(String uid, String name, String avatarUrl, String extra) {
        ModelUser me = chatUser != null ? chatUser : Quareto.getCurrentUser();
        new Api.ChatApi().createSingleChat(me.getUid(), uid, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast("已建立会话");
            }

            @Override
            public void onError(Object errorMsg) {
                ToastUtils.showToast(String.valueOf(errorMsg));
            }
        });
    }
}
