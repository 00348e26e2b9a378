/*
 * Butter Knife view binding for ActivityReleaseTask's form. The constructor finds 23 views in the
 * source view and assigns them to the activity's fields. Thirteen of them, including several
 * EditTexts used as pickers, get a debouncing click listener that forwards the clicked view to the
 * activity's onClick(View). Each listened view is also kept in a private field of this binding, so
 * unbind can null the 23 activity fields and then detach those 13 listeners. unbind may run only
 * once.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

/**
 * T may be ActivityReleaseTask or a subclass of it, and target is the instance whose fields are
 * filled and later cleared.
 */
public class ActivityReleaseTask_ViewBinding<T extends ActivityReleaseTask> implements Unbinder {
  protected T target;

  /**
   * The thirteen private view fields below each hold a view that has a click listener; views
   * without a listener are not kept here.
   */
  private View viewTitleLeft;

  private View viewSelectSericetype;

  private View viewBendi;

  private View viewAddImg;

  private View viewTime;

  private View viewCommit;

  private View viewServiceType;

  private View viewSelectArea;

  private View viewSelectTasktype;

  private View viewTaskType;

  private View viewJinji;

  private View viewYouxian;

  private View viewGongyi;

  /**
   * Must run on the UI thread after the layout is set on source, because every lookup is required
   * and fails on a missing id.
   */
  @UiThread
  public ActivityReleaseTask_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same pattern: look it up, cast and assign it, remember it
    // for unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    // castView checks the found view against ImageView and fails with the quoted field name if the
    // layout holds another type.
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick with the clicked view, so the
        // activity must branch on v.getId().
        target.onClick(v);
      }
    });
    // An EditText that receives clicks; taps on it are routed to onClick like those on the
    // buttons.
    view = Utils.findRequiredView(source, R.id.ed_select_sericetype, "field 'mEdSelectSericetype' and method 'onClick'");
    target.mEdSelectSericetype = Utils.castView(view, R.id.ed_select_sericetype, "field 'mEdSelectSericetype'", EditText.class);
    viewSelectSericetype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bendi, "field 'mTvBendi' and method 'onClick'");
    target.mTvBendi = Utils.castView(view, R.id.tv_bendi, "field 'mTvBendi'", TextView.class);
    viewBendi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain lookups like this one bind a field without a listener and need no cleanup beyond
    // nulling the field.
    target.mEdMiaosu = Utils.findRequiredViewAsType(source, R.id.ed_miaosu, "field 'mEdMiaosu'", EditText.class);
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    // The view with id list is cast to HorizontalScrollView here, so the layout element must be
    // that type or a subclass of it.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_add_img, "field 'mImgAddImg' and method 'onClick'");
    target.mImgAddImg = Utils.castView(view, R.id.img_add_img, "field 'mImgAddImg'", ImageView.class);
    viewAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    // ed_time is another clickable EditText, so time entry goes through onClick.
    view = Utils.findRequiredView(source, R.id.ed_time, "field 'mEdTime' and method 'onClick'");
    target.mEdTime = Utils.castView(view, R.id.ed_time, "field 'mEdTime'", EditText.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'mEdMoney'", EditText.class);
    // Commit button; like every other click here, it reaches the activity only through the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both the service-type row and ed_select_sericetype forward clicks to onClick as two separate
    // view ids.
    view = Utils.findRequiredView(source, R.id.lin_service_type, "field 'mLinServiceType' and method 'onClick'");
    target.mLinServiceType = Utils.castView(view, R.id.lin_service_type, "field 'mLinServiceType'", LinearLayout.class);
    viewServiceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdNeedTital = Utils.findRequiredViewAsType(source, R.id.ed_need_tital, "field 'mEdNeedTital'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_select_area, "field 'mEdSelectArea' and method 'onClick'");
    target.mEdSelectArea = Utils.castView(view, R.id.ed_select_area, "field 'mEdSelectArea'", EditText.class);
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLinServiceArea = Utils.findRequiredViewAsType(source, R.id.lin_service_area, "field 'mLinServiceArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_select_tasktype, "field 'mEdSelectTasktype' and method 'onClick'");
    target.mEdSelectTasktype = Utils.castView(view, R.id.ed_select_tasktype, "field 'mEdSelectTasktype'", EditText.class);
    viewSelectTasktype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The task-type row and ed_select_tasktype are likewise two distinct click targets.
    view = Utils.findRequiredView(source, R.id.lin_task_type, "field 'mLinTaskType' and method 'onClick'");
    target.mLinTaskType = Utils.castView(view, R.id.lin_task_type, "field 'mLinTaskType'", LinearLayout.class);
    viewTaskType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_jinji, tv_youxian and tv_gongyi are three separately listened TextViews that all end in
    // the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_jinji, "field 'mTvJinji' and method 'onClick'");
    target.mTvJinji = Utils.castView(view, R.id.tv_jinji, "field 'mTvJinji'", TextView.class);
    viewJinji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_youxian, "field 'mTvYouxian' and method 'onClick'");
    target.mTvYouxian = Utils.castView(view, R.id.tv_youxian, "field 'mTvYouxian'", TextView.class);
    viewYouxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gongyi, "field 'mTvGongyi' and method 'onClick'");
    target.mTvGongyi = Utils.castView(view, R.id.tv_gongyi, "field 'mTvGongyi'", TextView.class);
    viewGongyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last two lookups have no listener, so they get no private view field.
    target.mLinShanjin = Utils.findRequiredViewAsType(source, R.id.lin_shanjin, "field 'mLinShanjin'", LinearLayout.class);
    target.mEdIdCard = Utils.findRequiredViewAsType(source, R.id.ed_id_card, "field 'mEdIdCard'", EditText.class);
  }

  /**
   * Clears the bindings in two passes: first the activity's fields, then the listeners on the
   * views kept by this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 23 fields assigned in the constructor are nulled, so the activity must not touch them
    // after unbind.
    target.mTvTitleLeft = null;
    target.mEdSelectSericetype = null;
    target.mTvBendi = null;
    target.mEdMiaosu = null;
    target.mLinearlayout = null;
    target.mList = null;
    target.mImgAddImg = null;
    target.mEdName = null;
    target.mEdPhone = null;
    target.mEdTime = null;
    target.mEdMoney = null;
    target.mTvCommit = null;
    target.mLinServiceType = null;
    target.mEdNeedTital = null;
    target.mEdSelectArea = null;
    target.mLinServiceArea = null;
    target.mEdSelectTasktype = null;
    target.mLinTaskType = null;
    target.mTvJinji = null;
    target.mTvYouxian = null;
    target.mTvGongyi = null;
    target.mLinShanjin = null;
    target.mEdIdCard = null;

    // The 13 listeners are removed, so a view that outlives the activity no longer calls back into
    // it.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewSelectSericetype.setOnClickListener(null);
    viewSelectSericetype = null;
    viewBendi.setOnClickListener(null);
    viewBendi = null;
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewServiceType.setOnClickListener(null);
    viewServiceType = null;
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
    viewSelectTasktype.setOnClickListener(null);
    viewSelectTasktype = null;
    viewTaskType.setOnClickListener(null);
    viewTaskType = null;
    viewJinji.setOnClickListener(null);
    viewJinji = null;
    viewYouxian.setOnClickListener(null);
    viewYouxian = null;
    viewGongyi.setOnClickListener(null);
    viewGongyi = null;

    // Clearing target last is what arms the already-cleared check above.
    this.target = null;
  }
}
