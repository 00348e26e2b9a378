/*
 * Butter Knife view binding for ActivitySchool. The constructor finds five views in the source
 * view and assigns them to the activity's fields. Only the back image gets a click listener, and
 * it calls the activity's no-argument onClick. unbind nulls the five fields, detaches that one
 * listener and clears target so that a second call fails.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivitySchool_ViewBinding<T extends ActivitySchool> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back image's listener.
   */
  private View viewTitleLeft;

  @UiThread
  public ActivitySchool_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target method takes no View, so this listener calls it directly with no id check.
        target.onClick();
      }
    });
    // This id comes from a different R class than the other lookups, so that resource must be
    // present in the inflated layout.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mEdSchool = Utils.findRequiredViewAsType(source, R.id.ed_school, "field 'mEdSchool'", EditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleCenter = null;
    target.mTvTitleLeft = null;
    target.mRlTitle = null;
    target.mEdSchool = null;
    target.mList = null;

    // Detaching the listener stops the view from calling back into the activity after unbind.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    this.target = null;
  }
}
