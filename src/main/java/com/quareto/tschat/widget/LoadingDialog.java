/*
 * A dialog showing one padded, fixed message; unlike SmallDialog it offers no way to change the
 * text later.
 */
package com.quareto.tschat.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 加载中提示框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        TextView text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        text.setText(message);
        setContentView(text);
    }
}
