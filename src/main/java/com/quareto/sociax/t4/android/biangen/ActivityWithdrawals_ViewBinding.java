/*
 * ButterKnife binding for ActivityWithdrawals: the constructor looks up each annotated view by id
 * in the source view and assigns it to the matching field of the target. If a required id is
 * missing, the lookup throws, and the description string names the field. Three views,
 * tv_title_left, tv_tixian and btn_success, also get a DebouncingOnClickListener that forwards to
 * target.onClick, so a rapid second tap is ignored. unbind() reverses this: it nulls every field,
 * detaches the three listeners through the stored view references and drops the target. A second
 * unbind() throws.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivityWithdrawals_ViewBinding<T extends ActivityWithdrawals> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are held here so unbind() can remove their listeners after the
   * target's fields have been nulled.
   */
  private View viewTitleLeft;

  private View viewTixian;

  private View viewSuccess;

  /**
   * Must run on the UI thread, after the activity's content view exists; otherwise the required
   * lookups fail.
   */
  @UiThread
  public ActivityWithdrawals_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    // Uses findRequiredView and then castView, rather than a single typed lookup, because the
    // untyped view is also needed to attach the click listener. The message mentions both the
    // field and the method for that reason.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from the com.quareto.tschat R class, not the app's own R like the other
    // lookups.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", EditText.class);
    target.mImageView29 = Utils.findRequiredViewAsType(source, R.id.ImageView29, "field 'mImageView29'", ImageView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mEdCardNum = Utils.findRequiredViewAsType(source, R.id.ed_card_num, "field 'mEdCardNum'", EditText.class);
    target.mRlMyMedal = Utils.findRequiredViewAsType(source, R.id.rl_my_medal, "field 'mRlMyMedal'", LinearLayout.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
    target.mEdUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'mEdUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'mTvTixian' and method 'onClick'");
    target.mTvTixian = Utils.castView(view, R.id.tv_tixian, "field 'mTvTixian'", TextView.class);
    viewTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'mBtnSuccess' and method 'onClick'");
    target.mBtnSuccess = Utils.castView(view, R.id.btn_success, "field 'mBtnSuccess'", Button.class);
    viewSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The amount field and balance text are bound last, but order does not matter here because no
    // lookup depends on another.
    target.mEdMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'mEdMoney'", EditText.class);
    target.mTvHaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_have_money, "field 'mTvHaveMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleCenter = null;
    target.mTvTitleLeft = null;
    target.mRlTitle = null;
    target.mTextView4 = null;
    target.mTvCardName = null;
    target.mImageView29 = null;
    target.mTextView3 = null;
    target.mEdCardNum = null;
    target.mRlMyMedal = null;
    target.mTextView5 = null;
    target.mEdUserName = null;
    target.mTvTixian = null;
    target.mBtnSuccess = null;
    target.mEdMoney = null;
    target.mTvHaveMoney = null;

    // Removing the listeners drops their references to the target, so the activity is no longer
    // reachable from the views.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTixian.setOnClickListener(null);
    viewTixian = null;
    viewSuccess.setOnClickListener(null);
    viewSuccess = null;

    this.target = null;
  }
}
