/*
 * A dialog whose whole content is one padded text view showing a message; setContent changes that
 * text, also while the dialog is showing.
 */
package com.quareto.sociax.t4.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 小的等待提示框
 */
public class SmallDialog extends Dialog {

    private final TextView content;

    public SmallDialog(Context context, String message) {
        super(context);
        content = new TextView(context);
        content.setPadding(48, 48, 48, 48);
        content.setText(message);
        setContentView(content);
    }

    public void setContent(String message) {
        content.setText(message);
    }
}
