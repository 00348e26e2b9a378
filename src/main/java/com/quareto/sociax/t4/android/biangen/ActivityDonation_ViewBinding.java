/*
 * Connects ActivityDonation's fields to the views of its layout and routes taps on the four amount
 * tiles and the amount field to its onClick. The constructor finds each view by id, checks its
 * type and stores it on the target. For each clickable view it also keeps the view in a private
 * field so that unbind can detach the listener later. unbind clears the target's fields, removes
 * the listeners and drops the target, after which any further call throws.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivityDonation_ViewBinding<T extends ActivityDonation> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null check to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the target's own field is nulled
   * separately.
   */
  private View rel10View;

  private View rel50View;

  private View rel100View;

  private View rel200View;

  private View etMoneyView;

  @UiThread
  public ActivityDonation_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.mTv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'mTv10'", TextView.class);
    target.mImgSelect1 = Utils.findRequiredViewAsType(source, R.id.img_select1, "field 'mImgSelect1'", ImageView.class);
    // Found as a plain View first because it backs both a field and a click handler; the cast
    // follows so the same instance can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.rel_10, "field 'mRel10' and method 'onClick'");
    target.mRel10 = Utils.castView(view, R.id.rel_10, "field 'mRel10'", RelativeLayout.class);
    rel10View = view;
    // The debouncing listener can merge taps that arrive in very quick succession into a single
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTv50 = Utils.findRequiredViewAsType(source, R.id.tv_50, "field 'mTv50'", TextView.class);
    target.mImgSelect2 = Utils.findRequiredViewAsType(source, R.id.img_select2, "field 'mImgSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_50, "field 'mRel50' and method 'onClick'");
    target.mRel50 = Utils.castView(view, R.id.rel_50, "field 'mRel50'", RelativeLayout.class);
    rel50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTv100 = Utils.findRequiredViewAsType(source, R.id.tv_100, "field 'mTv100'", TextView.class);
    target.mImgSelect3 = Utils.findRequiredViewAsType(source, R.id.img_select3, "field 'mImgSelect3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_100, "field 'mRel100' and method 'onClick'");
    target.mRel100 = Utils.castView(view, R.id.rel_100, "field 'mRel100'", RelativeLayout.class);
    rel100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTv200 = Utils.findRequiredViewAsType(source, R.id.tv_200, "field 'mTv200'", TextView.class);
    target.mImgSelect4 = Utils.findRequiredViewAsType(source, R.id.img_select4, "field 'mImgSelect4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_200, "field 'mRel200' and method 'onClick'");
    target.mRel200 = Utils.castView(view, R.id.rel_200, "field 'mRel200'", RelativeLayout.class);
    rel200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_money, "field 'mEtMoney' and method 'onClick'");
    target.mEtMoney = Utils.castView(view, R.id.et_money, "field 'mEtMoney'", EditText.class);
    etMoneyView = view;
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
    // A second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv10 = null;
    target.mImgSelect1 = null;
    target.mRel10 = null;
    target.mTv50 = null;
    target.mImgSelect2 = null;
    target.mRel50 = null;
    target.mTv100 = null;
    target.mImgSelect3 = null;
    target.mRel100 = null;
    target.mTv200 = null;
    target.mImgSelect4 = null;
    target.mRel200 = null;
    target.mEtMoney = null;

    // Each listener captures the target, so removing them stops the views from keeping the
    // activity reachable.
    rel10View.setOnClickListener(null);
    rel10View = null;
    rel50View.setOnClickListener(null);
    rel50View = null;
    rel100View.setOnClickListener(null);
    rel100View = null;
    rel200View.setOnClickListener(null);
    rel200View = null;
    etMoneyView.setOnClickListener(null);
    etMoneyView = null;

    this.target = null;
  }
}
