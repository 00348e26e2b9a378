/*
 * ButterKnife binding that assigns the WebView with id web_alipay to AlipayWebActivity.mWebAlipay
 * and clears it again in unbind(). A second unbind() throws IllegalStateException.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class AlipayWebActivity_ViewBinding<T extends AlipayWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AlipayWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebAlipay = Utils.findRequiredViewAsType(source, R.id.web_alipay, "field 'mWebAlipay'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebAlipay = null;

    this.target = null;
  }
}
