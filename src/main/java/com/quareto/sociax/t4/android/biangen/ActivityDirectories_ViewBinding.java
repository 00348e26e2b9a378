/*
 * Attaches an ActivityDirectories to its layout. The constructor stores the back icon, the title
 * label and the image views img1 through img13 on the target, and sends a debounced click on the
 * back icon to the target's no-argument onClick. unbind clears all fifteen fields, removes the
 * back icon's listener and nulls target, so the bindings can be released only once.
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

import com.lanyes.sociax.android.R;

public class ActivityDirectories_ViewBinding<T extends ActivityDirectories> implements Unbinder {
  /**
   * Cleared last in unbind; null means the bindings are gone, and any further unbind throws.
   */
  protected T target;

  private View viewBack;

  @UiThread
  public ActivityDirectories_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon is both stored and given a listener, so it is found with findRequiredView,
    // cast separately and kept in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The thirteen images are looked up one by one by id. Each must be an ImageView present in the
    // layout, or binding fails with the quoted field name.
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
    target.mImg4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'mImg4'", ImageView.class);
    target.mImg5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'mImg5'", ImageView.class);
    target.mImg6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'mImg6'", ImageView.class);
    target.mImg7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'mImg7'", ImageView.class);
    target.mImg8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'mImg8'", ImageView.class);
    target.mImg9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'mImg9'", ImageView.class);
    target.mImg10 = Utils.findRequiredViewAsType(source, R.id.img10, "field 'mImg10'", ImageView.class);
    target.mImg11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'mImg11'", ImageView.class);
    target.mImg12 = Utils.findRequiredViewAsType(source, R.id.img12, "field 'mImg12'", ImageView.class);
    target.mImg13 = Utils.findRequiredViewAsType(source, R.id.img13, "field 'mImg13'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mImg5 = null;
    target.mImg6 = null;
    target.mImg7 = null;
    target.mImg8 = null;
    target.mImg9 = null;
    target.mImg10 = null;
    target.mImg11 = null;
    target.mImg12 = null;
    target.mImg13 = null;

    // Detaching the listener drops its reference to the target, so the view no longer holds the
    // activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
