/*
 * Shows a list of strings in a plain AlertDialog and reports taps through one item-click listener.
 * Set the listener before calling showItems, because each showItems call attaches it to a fresh
 * ListView and a fresh dialog.
 */
package com.quareto.sociax.t4.android.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 底部选项菜单
 */
public class ActionSheet {

    public static class ActionSheetBuilder {

        private final Context context;
        private AdapterView.OnItemClickListener listener;
        private AlertDialog dialog;

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            this.listener = listener;
        }

        public void showItems(List<String> items) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            list.setOnItemClickListener(listener);
            dialog = new AlertDialog.Builder(context).setView(list).create();
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null) {
                // Only the most recently shown dialog is closed; before the first showItems call
                // this does nothing.
                dialog.dismiss();
            }
        }
    }
}
