/*
 * Wires ActivityAddMoney's view fields and click handling. The constructor finds four views by id
 * in source and stores them in the activity's package-visible fields. Clicks on the back icon and
 * the next button are routed to the activity's onClick. The two clickable views are also kept in
 * this object's own fields, so unbind can still detach their listeners after it has cleared the
 * activity's fields.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivityAddMoney_ViewBinding<T extends ActivityAddMoney> implements Unbinder {
  protected T target;

  private View viewTvTitleLeft;

  private View viewButtonNext;

  @UiThread
  public ActivityAddMoney_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    viewTvTitleLeft = view;
    // A DebouncingOnClickListener drops extra clicks until it re-enables itself on the main
    // thread. This keeps a fast double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onClick'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
    viewButtonNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.mEdMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'mEdMoney'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of
    // dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleLeft = null;
    target.mButtonNext = null;
    target.mEdMoney = null;
    target.mTvMoney = null;

    // The listeners are removed through the views kept by this object, because the activity's
    // fields were nulled just above.
    viewTvTitleLeft.setOnClickListener(null);
    viewTvTitleLeft = null;
    viewButtonNext.setOnClickListener(null);
    viewButtonNext = null;

    this.target = null;
  }
}
