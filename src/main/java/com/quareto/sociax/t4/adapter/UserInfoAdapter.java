/*
 * Shows each ModelUser from the base adapter's data as a two-line platform row: the user name on
 * top, and the phone number and credit score below.
 */
package com.quareto.sociax.t4.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.base.BaseListAdapter;

/**
 * 用户资料：昵称、手机号和积分
 */
public class UserInfoAdapter extends BaseListAdapter<ModelUser> {

    public UserInfoAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list hands one back, and inflates the two-line layout
        // only when there is none.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Each user must have credit data, because the score is read straight from getUserCredit()
        // to build the second line.
        ModelUser user = getData().get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(user.getUserName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("手机：" + user.getPhone()
                + "  积分：" + user.getUserCredit().getScore_value());
        return convertView;
    }
}
