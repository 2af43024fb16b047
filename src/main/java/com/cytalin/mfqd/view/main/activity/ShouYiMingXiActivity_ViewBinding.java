/*
 * Connects ShouYiMingXiActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id and stores it in the activity's field. It also
 * attaches debouncing listeners to the two clickable rows, and both forward to onViewClick. unbind
 * reverses all of this and may run only once.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ShouYiMingXiActivity_ViewBinding implements Unbinder {
  private ShouYiMingXiActivity target;

  private View llTixianView;
  private View llLeijiView;

  public ShouYiMingXiActivity_ViewBinding(ShouYiMingXiActivity target) {
    // With no root given, the window's decor view is used, so every lookup searches the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShouYiMingXiActivity_ViewBinding(final ShouYiMingXiActivity target, View source) {
    this.target = target;

    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mTvTodayCoin = Utils.findRequiredViewAsType(source, R.id.tv_today_coin, "field 'mTvTodayCoin'", TextView.class);
    target.mTvLeijiCoin = Utils.findRequiredViewAsType(source, R.id.tv_leiji_coin, "field 'mTvLeijiCoin'", TextView.class);
    target.mTvLeijiRmb = Utils.findRequiredViewAsType(source, R.id.tv_leiji_rmb, "field 'mTvLeijiRmb'", TextView.class);
    // The message names the handler method, so a missing view is reported against onViewClick and
    // not a field.
    llTixianView = Utils.findRequiredView(source, R.id.ll_tixian, "method 'onViewClick'");
    llTixianView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    llLeijiView = Utils.findRequiredView(source, R.id.ll_leiji, "method 'onViewClick'");
    llLeijiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShouYiMingXiActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_view = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvCoin = null;
    target.mTvRmb = null;
    target.mTvTodayCoin = null;
    target.mTvLeijiCoin = null;
    target.mTvLeijiRmb = null;

    // The listeners are removed so these views no longer hold the anonymous classes that point
    // back at the activity.
    llTixianView.setOnClickListener(null);
    llTixianView = null;
    llLeijiView.setOnClickListener(null);
    llLeijiView = null;
  }
}
