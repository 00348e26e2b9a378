/*
 * Connects ActivityTaskSuccess's title and two text views from source, and gives the back image a
 * debounced listener that calls the activity's no-argument onClick. unbind nulls the four fields,
 * removes the listener and clears target, so a second call throws IllegalStateException.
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

public class ActivityTaskSuccess_ViewBinding<T extends ActivityTaskSuccess> implements Unbinder {
  protected T target;

  private View titleLeftView;

  @UiThread
  public ActivityTaskSuccess_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
    target.mTvTextOne = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'mTvTextOne'", TextView.class);
    target.mTvTextTwo = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'mTvTextTwo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleCenter = null;
    target.mTvTitleLeft = null;
    target.mTvTextOne = null;
    target.mTvTextTwo = null;

    // The listener is removed through the kept view because the activity's field was set to null
    // just above.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
