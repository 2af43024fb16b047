/*
 * Binds and releases the X5WebView of CommonRichTextWebActivity. With only the activity given, the
 * window's decor view is the search root, and the lookup fails if R.id.webview is missing or of
 * another type. unbind nulls the field and forgets the target, so a second call throws.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.X5WebView;

public class CommonRichTextWebActivity_ViewBinding implements Unbinder {
  private CommonRichTextWebActivity target;

  public CommonRichTextWebActivity_ViewBinding(CommonRichTextWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonRichTextWebActivity_ViewBinding(CommonRichTextWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    CommonRichTextWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
