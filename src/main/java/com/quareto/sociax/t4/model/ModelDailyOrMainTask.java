package com.quareto.sociax.t4.model;

/**
 * 任务中心的主线任务
 */
public class ModelDailyOrMainTask extends ModelItem {
}
