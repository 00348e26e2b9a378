/*
 * Wires an ActivityCandidateDetail to its layout. The constructor finds each required view under
 * source, casts it to the field's type and stores it on the target, then hooks the two clickable
 * views to target.onClick. unbind undoes this by clearing every field and both listeners; after
 * that the instance is spent, and a second unbind throws. The constructor must run on the UI
 * thread. The message strings name the field and method, so a missing or wrongly typed view can be
 * traced back to its declaration.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.img.RoundImageView;

public class ActivityCandidateDetail_ViewBinding<T extends ActivityCandidateDetail> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View viewTitleLeft;

  private View viewCandidate;

  @UiThread
  public ActivityCandidateDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming this field and method if the id is not in the
    // inflated layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    viewTitleLeft = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a double tap calls onClick once. The clicked view is passed through so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_candidate, "field 'mTvCandidate' and method 'onClick'");
    target.mTvCandidate = Utils.castView(view, R.id.tv_candidate, "field 'mTvCandidate'", TextView.class);
    viewCandidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in one step, so a wrong view type in the
    // layout fails here instead of at first use.
    target.mImgUserHeader = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'mImgUserHeader'", RoundImageView.class);
    target.mTvCandidateName = Utils.findRequiredViewAsType(source, R.id.tv_candidate_name, "field 'mTvCandidateName'", TextView.class);
    target.mTvPingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'mTvPingjia'", TextView.class);
    target.mTvRenzhen = Utils.findRequiredViewAsType(source, R.id.tv_renzhen, "field 'mTvRenzhen'", TextView.class);
    target.mTvXingrenzhi = Utils.findRequiredViewAsType(source, R.id.tv_xingrenzhi, "field 'mTvXingrenzhi'", TextView.class);
    target.mTvBiaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'mTvBiaoqian'", TextView.class);
    target.mTvShanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'mTvShanchang'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mLinYishi = Utils.findRequiredViewAsType(source, R.id.lin_yishi, "field 'mLinYishi'", LinearLayout.class);
    target.mLinIdCard = Utils.findRequiredViewAsType(source, R.id.lin_id_card, "field 'mLinIdCard'", LinearLayout.class);
    target.mLinZhima = Utils.findRequiredViewAsType(source, R.id.lin_zhima, "field 'mLinZhima'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTvXingrenzhiFen = Utils.findRequiredViewAsType(source, R.id.tv_xingrenzhi_fen, "field 'mTvXingrenzhiFen'", TextView.class);
    target.mTvZhuanye = Utils.findRequiredViewAsType(source, R.id.tv_zhuanye, "field 'mTvZhuanye'", TextView.class);
    target.mTvShenyi = Utils.findRequiredViewAsType(source, R.id.tv_shenyi, "field 'mTvShenyi'", TextView.class);
    target.mTvServiceGood = Utils.findRequiredViewAsType(source, R.id.tv_service_good, "field 'mTvServiceGood'", TextView.class);
    target.mTvDaniu = Utils.findRequiredViewAsType(source, R.id.tv_daniu, "field 'mTvDaniu'", TextView.class);
    target.mTvLiuyanNum = Utils.findRequiredViewAsType(source, R.id.tv_liuyan_num, "field 'mTvLiuyanNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-null listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleLeft = null;
    target.mTvCandidate = null;
    target.mImgUserHeader = null;
    target.mTvCandidateName = null;
    target.mTvPingjia = null;
    target.mTvRenzhen = null;
    target.mTvXingrenzhi = null;
    target.mTvBiaoqian = null;
    target.mTvShanchang = null;
    target.mTvUserInfo = null;
    target.mLinYishi = null;
    target.mLinIdCard = null;
    target.mLinZhima = null;
    target.mProgress = null;
    target.mTvXingrenzhiFen = null;
    target.mTvZhuanye = null;
    target.mTvShenyi = null;
    target.mTvServiceGood = null;
    target.mTvDaniu = null;
    target.mTvLiuyanNum = null;

    // Listeners are cleared after the fields so the detached views no longer hold the anonymous
    // listeners, which reference the target activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewCandidate.setOnClickListener(null);
    viewCandidate = null;

    // Setting target to null last marks this binding as cleared for the check above.
    this.target = null;
  }
}
