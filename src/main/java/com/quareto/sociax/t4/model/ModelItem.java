/*
 * Data item whose name and image strings can be read; the id has no accessor.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * 用户的礼物、勋章、照片、视频或任务：名称和图片
 */
public class ModelItem extends SociaxItem {

    private int id;
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
