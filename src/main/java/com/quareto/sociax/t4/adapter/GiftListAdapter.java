/*
 * Paged list of a user's gifts. It passes the fixed kind "gift" to UserItemListAdapter, which does
 * all the loading and display.
 */
package com.quareto.sociax.t4.adapter;

import android.app.Activity;

import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * 用户的礼物
 */
public class GiftListAdapter extends UserItemListAdapter {

    public GiftListAdapter(Activity context, ListData<SociaxItem> list, int pageSize, int uid) {
        super(context, list, pageSize, uid, "gift");
    }
}
