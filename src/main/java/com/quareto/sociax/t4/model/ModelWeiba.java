/*
 * Forum data item carrying an id and a display name, both read-only.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * 论坛（微吧）
 */
public class ModelWeiba extends SociaxItem {

    private int weiba_id;
    private String weiba_name;

    public int getWeiba_id() {
        return weiba_id;
    }

    public String getWeiba_name() {
        return weiba_name;
    }
}
