/*
 * Three region levels; their order fixes the ordinals 0, 1 and 2, so reordering changes the array
 * indices.
 */
package com.quareto.sociax.t4.model;

/**
 * 地区层级，序号即地区编码数组的下标
 */
public enum Region {
    PROVINCE, CITY, AREA
}
