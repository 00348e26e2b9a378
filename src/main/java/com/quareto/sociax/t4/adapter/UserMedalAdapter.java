/*
 * Paged list of a user's medals. It passes the fixed kind "medal" to UserItemListAdapter, which
 * loads and shows the items.
 */
package com.quareto.sociax.t4.adapter;

import android.app.Activity;

import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * 用户的勋章
 */
public class UserMedalAdapter extends UserItemListAdapter {

    public UserMedalAdapter(Activity context, ListData<SociaxItem> list, int pageSize, int uid) {
        super(context, list, pageSize, uid, "medal");
    }
}
