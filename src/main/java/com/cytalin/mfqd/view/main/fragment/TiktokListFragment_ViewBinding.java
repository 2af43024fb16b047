/*
 * Binds a TiktokListFragment to its layout. The constructor looks up the refresh layout, recycler
 * view and empty view by id in the source view and stores them in the fragment's fields; a missing
 * or wrongly typed view raises an error. unbind clears those fields.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TiktokListFragment_ViewBinding implements Unbinder {
  private TiktokListFragment target;

  public TiktokListFragment_ViewBinding(TiktokListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyView.class);
  }

  @Override
  public void unbind() {
    TiktokListFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of quietly
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.empty_view = null;
  }
}
