/*
 * Builds one AlertDialog in the constructor, with a message and confirm and cancel buttons that
 * each forward to the given callback. show can be called again to redisplay the same dialog.
 */
package com.quareto.sociax.t4.android.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认框：确定和取消各回调一次
 */
public class ConfirmDialog {

    public interface ActionCallback {
        void onConfirm();

        void onCancel();
    }

    private final AlertDialog dialog;

    public ConfirmDialog(Context context, final ActionCallback callback, String message) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // AlertDialog buttons close the dialog on their own, so callbacks need not
                        // dismiss it.
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
