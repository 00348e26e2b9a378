/*
 * Connects an ActivitySelectTask to its layout. The constructor looks up each required view by id,
 * casts it into the activity's field, and routes clicks on the cancel view to onClick. unbind
 * undoes all of this and may run only once per binder.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.img.NoScrollGridView;

public class ActivitySelectTask_ViewBinding<T extends ActivitySelectTask> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener even after the activity's field has been nulled.
   */
  private View tvQuxiaoView;

  @UiThread
  public ActivitySelectTask_ViewBinding(final T target, View source) {
    this.target = target;

    target.mInputSearchQuery = Utils.findRequiredViewAsType(source, R.id.input_search_query, "field 'mInputSearchQuery'", EditText.class);
    View view;
    // The view is fetched untyped first because it serves two bindings, the field cast and the
    // click listener. A missing id makes findRequiredView throw with this description in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'mTvQuxiao' and method 'onClick'");
    target.mTvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'mTvQuxiao'", TextView.class);
    tvQuxiaoView = view;
    // The debouncing listener drops a click that arrives before its posted reset runs, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSearchBarContainer = Utils.findRequiredViewAsType(source, R.id.searchBarContainer, "field 'mSearchBarContainer'", RelativeLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputSearchQuery = null;
    target.mTvQuxiao = null;
    target.mSearchBarContainer = null;
    target.mGridView = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the activity.
    tvQuxiaoView.setOnClickListener(null);
    tvQuxiaoView = null;

    this.target = null;
  }
}
