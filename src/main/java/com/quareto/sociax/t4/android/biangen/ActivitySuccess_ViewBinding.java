/*
 * Binds ActivitySuccess's ten view fields to the views under a given root. It routes clicks from
 * the back button and the confirm button to the activity's onClick, passing the clicked view so
 * onClick can switch on its id. unbind reverses this once: it nulls the fields, detaches both
 * listeners and forgets the target.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivitySuccess_ViewBinding<T extends ActivitySuccess> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept here, apart from the activity's fields, so unbind can still
   * reach them to remove listeners after those fields are nulled.
   */
  private View titleLeftView;

  private View successButtonView;

  @UiThread
  public ActivitySuccess_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, so every field is non-null after the constructor returns.
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    View view;
    // Fetched as a plain View first, because the same view feeds both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageButton.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; the activity's onClick reads its id to pick the branch.
        target.onClick(p0);
      }
    });
    // This id comes from another module's R class, so the layout must contain a view with that id
    // or binding throws.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'mTvMyMoney'", TextView.class);
    target.mZifuTypeName = Utils.findRequiredViewAsType(source, R.id.zifu_type_name, "field 'mZifuTypeName'", TextView.class);
    target.mZifuType = Utils.findRequiredViewAsType(source, R.id.zifu_type, "field 'mZifuType'", TextView.class);
    target.mRlScoreDetail = Utils.findRequiredViewAsType(source, R.id.rl_score_detail, "field 'mRlScoreDetail'", RelativeLayout.class);
    target.mChongzhiMoneyName = Utils.findRequiredViewAsType(source, R.id.chongzhi_money_name, "field 'mChongzhiMoneyName'", TextView.class);
    target.mChongzhiMoney = Utils.findRequiredViewAsType(source, R.id.chongzhi_money, "field 'mChongzhiMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'mBtnSuccess' and method 'onClick'");
    target.mBtnSuccess = Utils.castView(view, R.id.btn_success, "field 'mBtnSuccess'", Button.class);
    successButtonView = view;
    // Like the back button, this click is debounced, so repeated taps before the posted reset runs
    // reach onClick once.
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
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleCenter = null;
    target.mTvTitleLeft = null;
    target.mRlTitle = null;
    target.mTvMyMoney = null;
    target.mZifuTypeName = null;
    target.mZifuType = null;
    target.mRlScoreDetail = null;
    target.mChongzhiMoneyName = null;
    target.mChongzhiMoney = null;
    target.mBtnSuccess = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    successButtonView.setOnClickListener(null);
    successButtonView = null;

    this.target = null;
  }
}
