/*
 * Reply holder for two lists; ActivityEditLocationInfo reads the region list. Either getter
 * returns null if its list was never set.
 */
package com.quareto.sociax.t4.android.login;

import java.util.List;

/**
 * 字典接口的结果
 */
public class DictResponse {

    private List<DictItem> dictItems;
    private List<RegionItem> regionItems;

    public List<DictItem> getDictItems() {
        return dictItems;
    }

    public List<RegionItem> getRegionItems() {
        return regionItems;
    }
}
