/*
 * An id and a name; ActivityEditLocationInfo shows the name and returns the id.
 */
package com.quareto.sociax.t4.android.login;

/**
 * 地区或学校
 */
public class RegionItem {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
