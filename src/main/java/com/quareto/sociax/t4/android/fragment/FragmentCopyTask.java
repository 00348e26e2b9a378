/*
 * Lists the current user's items of kind "copy_task" through FragmentUserItems.
 */
package com.quareto.sociax.t4.android.fragment;

/**
 * 副本任务
 */
public class FragmentCopyTask extends FragmentUserItems {

    public FragmentCopyTask() {
        super("copy_task");
    }
}
