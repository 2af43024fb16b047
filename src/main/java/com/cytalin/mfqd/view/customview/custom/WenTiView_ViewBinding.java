/*
 * Binds WenTiView's container and title fields to child views found by id and checked against
 * their widget types. unbind may run only once: it nulls both fields and releases the target.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class WenTiView_ViewBinding implements Unbinder {
  private WenTiView target;

  public WenTiView_ViewBinding(WenTiView target) {
    // Searches the view's own hierarchy.
    this(target, target);
  }

  public WenTiView_ViewBinding(WenTiView target, View source) {
    this.target = target;

    target.ll_wenti_container = Utils.findRequiredViewAsType(source, R.id.ll_wenti_container, "field 'll_wenti_container'", LinearLayout.class);
    target.tv_wenti_title = Utils.findRequiredViewAsType(source, R.id.tv_wenti_title, "field 'tv_wenti_title'", TextView.class);
  }

  @Override
  public void unbind() {
    WenTiView target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_wenti_container = null;
    target.tv_wenti_title = null;
  }
}
