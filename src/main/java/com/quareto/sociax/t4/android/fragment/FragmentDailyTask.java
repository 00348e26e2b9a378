/*
 * Lists the current user's items of kind "daily_task" through FragmentUserItems.
 */
package com.quareto.sociax.t4.android.fragment;

/**
 * 每日任务
 */
public class FragmentDailyTask extends FragmentUserItems {

    public FragmentDailyTask() {
        super("daily_task");
    }
}
