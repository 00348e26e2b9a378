/*
 * Connects ActivityReleaseSettle's fields to its layout: the title, the back button, three input
 * fields and the next button. The back button and the next button both get debouncing listeners
 * that call the activity's onClick. These two views are kept here as well, so that unbind can
 * remove their listeners after clearing the fields. unbind may run only once.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivityReleaseSettle_ViewBinding<T extends ActivityReleaseSettle> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind nulls the target's fields before it removes this view's
   * listener.
   */
  private View titleLeftView;

  private View nextView;

  @UiThread
  public ActivityReleaseSettle_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    // The back view must be an ImageButton here, even though other screens bind the same id as an
    // ImageView.
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageButton.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the chat module's resources, so the settle layout must include it.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdCardId = Utils.findRequiredViewAsType(source, R.id.ed_card_id, "field 'mEdCardId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onClick'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
    nextView = view;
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
    // Guards against a second unbind, because this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleCenter = null;
    target.mTvTitleLeft = null;
    target.mRlTitle = null;
    target.mEdName = null;
    target.mEdPhone = null;
    target.mEdCardId = null;
    target.mButtonNext = null;

    // Detaching the listeners releases their captured reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
