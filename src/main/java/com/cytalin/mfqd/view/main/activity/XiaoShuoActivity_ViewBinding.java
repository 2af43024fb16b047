/*
 * Binds XiaoShuoActivity's webView field to the required view with id webview in the given root,
 * which defaults to the activity's decor view. unbind clears that field once and throws
 * IllegalStateException on a second call.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.X5WebView;

public class XiaoShuoActivity_ViewBinding implements Unbinder {
  private XiaoShuoActivity target;

  public XiaoShuoActivity_ViewBinding(XiaoShuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XiaoShuoActivity_ViewBinding(XiaoShuoActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    XiaoShuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
