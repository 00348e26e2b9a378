/*
 * Holds the two-method callback that receives either a success result or an error.
 */
package com.quareto.sociax.thinksnsbase.callback;

/**
 * 接口回调：结果与服务器的错误信息都在主线程送达
 */
public class ApiCallbackHolder {

    public interface ApiCallback {
        void onSuccess(Object data);

        void onError(Object errorMsg);
    }
}
