/*
 * Binds the guide screen's banner field to its view in the given root, which by default is the
 * window's decor view, and clears it again on unbind.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.RecyclerViewBanner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.rv_banner_view = Utils.findRequiredViewAsType(source, R.id.rv_banner_view, "field 'rv_banner_view'", RecyclerViewBanner.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_banner_view = null;
  }
}
