/*
 * Connects ActivityReleaseDetail's annotated fields to the views in its layout and routes five
 * clickable views to its single onClick. The constructor looks up each id in the source view,
 * checks its type, assigns it to the target field, and wraps the click targets in debouncing
 * listeners. It keeps its own references to those five views so that unbind can detach their
 * listeners. unbind then clears every field and may run only once.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;

public class ActivityReleaseDetail_ViewBinding<T extends ActivityReleaseDetail> implements Unbinder {
  /**
   * Holds the activity for as long as the bindings are live; unbind sets it to null, and a second
   * unbind call checks for that.
   */
  protected T target;

  /**
   * The clickable views are kept here in addition to the target's fields, so unbind can remove
   * their listeners after the target fields are nulled.
   */
  private View titleLeftView;

  private View imgCollectionView;

  private View imgShareView;

  private View commentView;

  private View forTaskView;

  @UiThread
  public ActivityReleaseDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the onClick method, so a missing view
    // reports both uses of it.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener drops rapid repeat taps; all five listeners call the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'mImgCollection' and method 'onClick'");
    target.mImgCollection = Utils.castView(view, R.id.img_collection, "field 'mImgCollection'", ImageView.class);
    imgCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onClick'");
    target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the chat module's resource class, so the layout must contain a view with
    // that id.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mImgDing = Utils.findRequiredViewAsType(source, R.id.img_ding, "field 'mImgDing'", ImageView.class);
    target.mImgJi = Utils.findRequiredViewAsType(source, R.id.img_ji, "field 'mImgJi'", ImageView.class);
    target.mImgShu = Utils.findRequiredViewAsType(source, R.id.img_shu, "field 'mImgShu'", ImageView.class);
    target.mTvReleaseUserName = Utils.findRequiredViewAsType(source, R.id.tv_release_user_name, "field 'mTvReleaseUserName'", TextView.class);
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", HorizontalScrollView.class);
    target.mEventListLv = Utils.findRequiredViewAsType(source, R.id.event_list_lv, "field 'mEventListLv'", PullToRefreshListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_task, "field 'mTvForTask' and method 'onClick'");
    target.mTvForTask = Utils.castView(view, R.id.tv_for_task, "field 'mTvForTask'", TextView.class);
    forTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTaskId = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'mTvTaskId'", TextView.class);
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvTaskDetail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'mTvTaskDetail'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The field was declared earlier in the activity, but it is looked up late in the order here;
    // the order does not matter because each lookup is independent.
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvHaveTime = Utils.findRequiredViewAsType(source, R.id.tv_have_time, "field 'mTvHaveTime'", TextView.class);
    target.mTvTaskDep = Utils.findRequiredViewAsType(source, R.id.tv_task_dep, "field 'mTvTaskDep'", TextView.class);
    // Assigns the field the activity declares last, which showTaskDetail uses for the address
    // text.
    target.mTvTaskAdress = Utils.findRequiredViewAsType(source, R.id.tv_task_adress, "field 'mTvTaskAdress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleLeft = null;
    target.mImgCollection = null;
    target.mImgShare = null;
    target.mRlTitle = null;
    target.mImgDing = null;
    target.mImgJi = null;
    target.mImgShu = null;
    target.mTvReleaseUserName = null;
    target.mLinearlayout = null;
    target.mList = null;
    target.mEventListLv = null;
    target.mEmptyLayout = null;
    target.mTvComment = null;
    target.mTvForTask = null;
    target.mTvTaskId = null;
    target.mTvTaskType = null;
    target.mTvCreateTime = null;
    target.mTvEndTime = null;
    target.mTvTaskDetail = null;
    target.mTvTitle = null;
    target.mTvTitleCenter = null;
    target.mTvMoney = null;
    target.mTvHaveTime = null;
    target.mTvTaskDep = null;
    target.mTvTaskAdress = null;

    // Removing the listeners drops their captured references to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    imgCollectionView.setOnClickListener(null);
    imgCollectionView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    forTaskView.setOnClickListener(null);
    forTaskView = null;

    this.target = null;
  }
}
