/*
 * Attaches an ActivityCandidateList to its layout. The constructor stores the back icon, list,
 * empty layout and count label on the target, and routes a debounced click on the back icon to the
 * no-argument onClick. unbind clears those four fields and the listener; a second call throws
 * because target is already null.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;

public class ActivityCandidateList_ViewBinding<T extends ActivityCandidateList> implements Unbinder {
  protected T target;

  private View viewTitleLeft;

  @UiThread
  public ActivityCandidateList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    // Held so unbind can remove the listener again.
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    // The pull-to-refresh list, empty layout and count label have no click handlers, so they are
    // only found and cast. Each must exist in the layout, or binding fails.
    target.mCandidateListLv = Utils.findRequiredViewAsType(source, R.id.candidate_list_lv, "field 'mCandidateListLv'", PullToRefreshListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleLeft = null;
    target.mCandidateListLv = null;
    target.mEmptyLayout = null;
    target.mTvNum = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    this.target = null;
  }
}
