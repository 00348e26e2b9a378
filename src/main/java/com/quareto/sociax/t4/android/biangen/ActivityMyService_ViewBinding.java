/*
 * Wires ActivityMyService's annotated fields to views found in a source view and routes clicks
 * from the back button and the three rows to target.onClick. The constructor resolves each view by
 * id, assigns it to the target's field and attaches debounced listeners to the clickable ones.
 * unbind reverses this: it nulls the target's fields, detaches the listeners and clears target, so
 * it may run only once.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivityMyService_ViewBinding<T extends ActivityMyService> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind call fails on that.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewTitleLeft;

  private View viewSettledDoc;

  private View viewSettledName;

  private View viewSettledAll;

  @UiThread
  public ActivityMyService_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with the quoted field description if the id is missing from
    // source or the view has the wrong type.
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    // Clickable views are found first and then cast, so the same View both fills the field and
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageButton.class);
    viewTitleLeft = view;
    // A DebouncingOnClickListener ignores a second click that arrives before its re-enable runs on
    // the main thread, so a quick double tap leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This id comes from the chat module's R class, not the app's R.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mImgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'mImgName'", ImageView.class);
    target.mTvSettledNameStatus = Utils.findRequiredViewAsType(source, R.id.tv_settled_name_status, "field 'mTvSettledNameStatus'", TextView.class);
    target.mImgSelectSettled = Utils.findRequiredViewAsType(source, R.id.img_select_settled, "field 'mImgSelectSettled'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_settled_name, "field 'mRelSettledName' and method 'onClick'");
    target.mRelSettledName = Utils.castView(view, R.id.rel_settled_name, "field 'mRelSettledName'", RelativeLayout.class);
    viewSettledName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImgDoc = Utils.findRequiredViewAsType(source, R.id.img_doc, "field 'mImgDoc'", ImageView.class);
    target.mTvSettledDocStatus = Utils.findRequiredViewAsType(source, R.id.tv_settled_doc_status, "field 'mTvSettledDocStatus'", TextView.class);
    target.mImgSelectSettledDoc = Utils.findRequiredViewAsType(source, R.id.img_select_settled_doc, "field 'mImgSelectSettledDoc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_settled_doc, "field 'mRelSettledDoc' and method 'onClick'");
    target.mRelSettledDoc = Utils.castView(view, R.id.rel_settled_doc, "field 'mRelSettledDoc'", RelativeLayout.class);
    viewSettledDoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImgSettledAll = Utils.findRequiredViewAsType(source, R.id.img_settled_all, "field 'mImgSettledAll'", ImageView.class);
    target.mImgSelectSettledAll = Utils.findRequiredViewAsType(source, R.id.img_select_settled_all, "field 'mImgSelectSettledAll'", ImageView.class);
    target.mTvSettledAllStatus = Utils.findRequiredViewAsType(source, R.id.tv_settled_all_status, "field 'mTvSettledAllStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_settled_all, "field 'mRelSettledAll' and method 'onClick'");
    target.mRelSettledAll = Utils.castView(view, R.id.rel_settled_all, "field 'mRelSettledAll'", RelativeLayout.class);
    viewSettledAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity no longer refers to views after unbinding.
    target.mTvTitleCenter = null;
    target.mTvTitleLeft = null;
    target.mRlTitle = null;
    target.mImgName = null;
    target.mTvSettledNameStatus = null;
    target.mImgSelectSettled = null;
    target.mRelSettledName = null;
    target.mImgDoc = null;
    target.mTvSettledDocStatus = null;
    target.mImgSelectSettledDoc = null;
    target.mRelSettledDoc = null;
    target.mImgSettledAll = null;
    target.mImgSelectSettledAll = null;
    target.mTvSettledAllStatus = null;
    target.mRelSettledAll = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which refer to
    // target.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewSettledName.setOnClickListener(null);
    viewSettledName = null;
    viewSettledDoc.setOnClickListener(null);
    viewSettledDoc = null;
    viewSettledAll.setOnClickListener(null);
    viewSettledAll = null;

    this.target = null;
  }
}
