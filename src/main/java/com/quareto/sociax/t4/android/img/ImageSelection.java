/*
 * One app-wide list of picked image paths; ActivityCreateBase reads it and clears it.
 */
package com.quareto.sociax.t4.android.img;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖时已选的图片
 */
public class ImageSelection {

    public static List<String> selectedPaths = new ArrayList<>();
}
