/*
 * Connects ActivityReleaseSuccess's four fields to its layout and sends clicks on the back view
 * and the table view to the activity's onClick through debouncing listeners. Those two views are
 * also stored here, so unbind can remove their listeners after nulling the fields.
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

public class ActivityReleaseSuccess_ViewBinding<T extends ActivityReleaseSuccess> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach this view after target.mTvTitleLeft is cleared.
   */
  private View titleLeftView;

  private View lookTableView;

  @UiThread
  public ActivityReleaseSuccess_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserNeed = Utils.findRequiredViewAsType(source, R.id.tv_user_need, "field 'mTvUserNeed'", TextView.class);
    target.mTvMiaosu = Utils.findRequiredViewAsType(source, R.id.tv_miaosu, "field 'mTvMiaosu'", TextView.class);
    // This text view acts as a button, and its listener forwards to the same onClick as the back
    // view.
    view = Utils.findRequiredView(source, R.id.look_table, "field 'mLookTable' and method 'onClick'");
    target.mLookTable = Utils.castView(view, R.id.look_table, "field 'mLookTable'", TextView.class);
    lookTableView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleLeft = null;
    target.mTvUserNeed = null;
    target.mTvMiaosu = null;
    target.mLookTable = null;

    // Removing the listeners drops their captured reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    lookTableView.setOnClickListener(null);
    lookTableView = null;

    this.target = null;
  }
}
