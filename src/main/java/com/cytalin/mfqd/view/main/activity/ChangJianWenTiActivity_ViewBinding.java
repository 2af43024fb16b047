/*
 * Binds and releases the question container of ChangJianWenTiActivity. Without an explicit source
 * the window's decor view is searched, and the lookup fails if ll_container is missing or not a
 * LinearLayout. unbind nulls the field and the target, so a second call throws.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class ChangJianWenTiActivity_ViewBinding implements Unbinder {
  private ChangJianWenTiActivity target;

  public ChangJianWenTiActivity_ViewBinding(ChangJianWenTiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangJianWenTiActivity_ViewBinding(ChangJianWenTiActivity target, View source) {
    this.target = target;

    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangJianWenTiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
  }
}
