/*
 * Looks up fl_tiktokdetail_root by id under a root view and assigns it to the activity's field,
 * failing if the view is missing; the one-argument constructor uses the window's decor view as
 * that root. unbind nulls the field and throws if it is called a second time.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class TiktokDetailActivity_ViewBinding implements Unbinder {
  private TiktokDetailActivity target;

  public TiktokDetailActivity_ViewBinding(TiktokDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiktokDetailActivity_ViewBinding(TiktokDetailActivity target, View source) {
    this.target = target;

    target.fl_tiktokdetail_root = Utils.findRequiredViewAsType(source, R.id.fl_tiktokdetail_root, "field 'fl_tiktokdetail_root'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TiktokDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_tiktokdetail_root = null;
  }
}
