/*
 * Binds the views of a score top-up screen to fields of the target activity, and sends clicks on
 * four amount rows and the money input to the target's one onClick(View). The constructor looks up
 * each view by id in the source view and stores it on the target. For each clickable view it also
 * keeps the view in a private field so unbind() can detach its listener later. unbind() nulls the
 * target's view fields, clears those listeners and drops the target, so it may run only once per
 * binding.
 */
package com.quareto.sociax.t4.android.gift;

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

public class ActivityScoreTopUp_ViewBinding<T extends ActivityScoreTopUp> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind(); null here means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * This and the three row fields below keep the clickable views only so that unbind() can remove
   * their click listeners without looking them up again.
   */
  private View rel10View;

  private View rel50View;

  private View rel100View;

  private View rel200View;

  /**
   * Holds the money EditText for the same reason, since it is bound as a click target as well as a
   * field.
   */
  private View moneyView;

  @UiThread
  public ActivityScoreTopUp_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'mTv10'", TextView.class);
    target.mImgSelect1 = Utils.findRequiredViewAsType(source, R.id.img_select1, "field 'mImgSelect1'", ImageView.class);
    // One lookup feeds both the field and the click listener, so the error text names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.rel_10, "field 'mRel10' and method 'onClick'");
    target.mRel10 = Utils.castView(view, R.id.rel_10, "field 'mRel10'", RelativeLayout.class);
    rel10View = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five bound views share this handler, so the target's onClick must tell them apart by
        // the view it is passed.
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
    // The money input is bound as a click target too, so a tap on the field also goes to the
    // target's onClick.
    view = Utils.findRequiredView(source, R.id.et_money, "field 'mEtMoney' and method 'onClick'");
    target.mEtMoney = Utils.castView(view, R.id.et_money, "field 'mEtMoney'", EditText.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind(), or a call after a failed bind, stops here before touching any
    // view.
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

    // These views are still referenced here, so the listeners must be removed before the fields
    // are nulled.
    rel10View.setOnClickListener(null);
    rel10View = null;
    rel50View.setOnClickListener(null);
    rel50View = null;
    rel100View.setOnClickListener(null);
    rel100View = null;
    rel200View.setOnClickListener(null);
    rel200View = null;
    moneyView.setOnClickListener(null);
    moneyView = null;

    // Cleared last, so that the guard above rejects any later call.
    this.target = null;
  }
}
