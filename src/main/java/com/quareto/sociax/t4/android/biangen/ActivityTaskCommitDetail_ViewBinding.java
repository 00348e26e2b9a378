/*
 * Binds ActivityTaskCommitDetail's twenty view fields from a root view. It wires the back button
 * and the commit text to the activity's onClick, passing the clicked view so onClick can branch on
 * its id. The constructor must run on the UI thread and before the activity touches those fields.
 * unbind then clears every field, removes both listeners and drops the target, and may run only
 * once.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivityTaskCommitDetail_ViewBinding<T extends ActivityTaskCommitDetail> implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  protected T target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listener after those
   * fields are nulled.
   */
  private View titleLeftView;

  private View commitView;

  @UiThread
  public ActivityTaskCommitDetail_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // naming the field in the message. A layout change therefore fails here rather than as a null
    // later.
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    View view;
    // The view is fetched untyped once because it serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener ignores clicks that arrive before its posted reset runs, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'mImgCollection'", ImageView.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
    // This id is taken from another module's R class; the layout must still contain it or binding
    // fails.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgDing = Utils.findRequiredViewAsType(source, R.id.img_ding, "field 'mImgDing'", ImageView.class);
    target.mImgJi = Utils.findRequiredViewAsType(source, R.id.img_ji, "field 'mImgJi'", ImageView.class);
    target.mImgShu = Utils.findRequiredViewAsType(source, R.id.img_shu, "field 'mImgShu'", ImageView.class);
    target.mTvReleaseUserName = Utils.findRequiredViewAsType(source, R.id.tv_release_user_name, "field 'mTvReleaseUserName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvHaveTime = Utils.findRequiredViewAsType(source, R.id.tv_have_time, "field 'mTvHaveTime'", TextView.class);
    target.mTvTaskId = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'mTvTaskId'", TextView.class);
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvTaskDetail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'mTvTaskDetail'", TextView.class);
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", HorizontalScrollView.class);
    // Same wiring as the back button: both views land in the activity's single onClick, which
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleCenter = null;
    target.mTvTitleLeft = null;
    target.mImgCollection = null;
    target.mImgShare = null;
    target.mRlTitle = null;
    target.mTvTitle = null;
    target.mImgDing = null;
    target.mImgJi = null;
    target.mImgShu = null;
    target.mTvReleaseUserName = null;
    target.mTvMoney = null;
    target.mTvHaveTime = null;
    target.mTvTaskId = null;
    target.mTvTaskType = null;
    target.mTvCreateTime = null;
    target.mTvEndTime = null;
    target.mTvTaskDetail = null;
    target.mLinearlayout = null;
    target.mList = null;
    target.mTvCommit = null;

    // Listeners are removed after the fields are nulled, which works because these views are held
    // here rather than read from the target. Removing them also drops each listener's captured
    // target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
