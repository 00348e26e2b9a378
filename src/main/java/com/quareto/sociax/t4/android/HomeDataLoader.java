/*
 * Asks the chat API for the socket address and forwards the outcome to the caller's Handler. The
 * message has what 0 and arg1 111, and its obj is the returned data.
 */
package com.quareto.sociax.t4.android;

import android.app.Activity;
import android.os.Handler;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

/**
 * home 页面数据处理类：取聊天服务的地址，交给首页的 handler（arg1 为 111）保存并登录聊天
 */
public class HomeDataLoader {

    private final Activity activity;

    public HomeDataLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadSocketAddress(final Handler handler) {
        new Api.ChatApi().getSocketAddress(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handler.sendMessage(handler.obtainMessage(0, 111, 0, data));
            }

            @Override
            public void onError(Object errorMsg) {
                // A failure sends the same message with a null obj, so the handler must read null
                // as "no address".
                handler.sendMessage(handler.obtainMessage(0, 111, 0, null));
            }
        });
    }
}
