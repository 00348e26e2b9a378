/*
 * Butter Knife view binding for ActivityReleaseTaskPayMoney. The constructor looks up six views in
 * the source view and stores each in a field of the activity. It routes clicks on the back image
 * and on the commit text to the activity's single onClick, which tells them apart by view id.
 * unbind undoes all of this and may run only once.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivityReleaseTaskPayMoney_ViewBinding<T extends ActivityReleaseTaskPayMoney> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View viewTitleLeft;

  private View viewCommit;

  @UiThread
  public ActivityReleaseTaskPayMoney_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so layout
    // and fields must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUserNeed = Utils.findRequiredViewAsType(source, R.id.tv_user_need, "field 'mTvUserNeed'", TextView.class);
    target.mTvMiaosu = Utils.findRequiredViewAsType(source, R.id.tv_miaosu, "field 'mTvMiaosu'", TextView.class);
    target.mTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'mTvNeedMoney'", TextView.class);
    target.mTvMoneyBuzou = Utils.findRequiredViewAsType(source, R.id.tv_money_buzou, "field 'mTvMoneyBuzou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewCommit = view;
    // Same listener as for the back image; the activity distinguishes the two by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleLeft = null;
    target.mTvUserNeed = null;
    target.mTvMiaosu = null;
    target.mTvNeedMoney = null;
    target.mTvMoneyBuzou = null;
    target.mTvCommit = null;

    // Listeners are detached because the views may outlive this binding and would otherwise still
    // reference the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    // Clearing target last is what makes a later unbind call throw.
    this.target = null;
  }
}
