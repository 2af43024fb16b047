/*
 * Connects a TiXianJiLUActivity to its empty view, refresh layout and RecyclerView by looking each
 * up by id and casting it to the field's type. No click listeners are attached, so unbind only
 * clears the three fields and the target reference. unbind can run once.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TiXianJiLUActivity_ViewBinding implements Unbinder {
  private TiXianJiLUActivity target;

  @UiThread
  public TiXianJiLUActivity_ViewBinding(TiXianJiLUActivity target) {
    // Searches the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianJiLUActivity_ViewBinding(TiXianJiLUActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error built from the quoted description if the id is missing or
    // the view has the wrong type.
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianJiLUActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so the views are not kept reachable through it after
    // teardown.
    target.empty_view = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
