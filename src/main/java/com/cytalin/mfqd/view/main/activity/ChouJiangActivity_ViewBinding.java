/*
 * Binds and releases the web view of ChouJiangActivity. The one-argument form searches the
 * window's decor view, and the lookup fails unless R.id.webview exists and is a ProgressWebView.
 * unbind nulls the field and the target, so calling it twice throws.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.ProgressWebView;

public class ChouJiangActivity_ViewBinding implements Unbinder {
  private ChouJiangActivity target;

  public ChouJiangActivity_ViewBinding(ChouJiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChouJiangActivity_ViewBinding(ChouJiangActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    ChouJiangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
