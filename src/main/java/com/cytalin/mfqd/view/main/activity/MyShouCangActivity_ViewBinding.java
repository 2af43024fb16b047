/*
 * Finds the refresh layout, the grid and the empty view by id under a root view and stores them in
 * the activity's fields; unbind clears them once.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyShouCangActivity_ViewBinding implements Unbinder {
  private MyShouCangActivity target;

  public MyShouCangActivity_ViewBinding(MyShouCangActivity target) {
    // With only the activity given, the search root is its window's decor view, so the layout must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyShouCangActivity_ViewBinding(MyShouCangActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyView.class);
  }

  @Override
  public void unbind() {
    MyShouCangActivity target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.empty_view = null;
  }
}
