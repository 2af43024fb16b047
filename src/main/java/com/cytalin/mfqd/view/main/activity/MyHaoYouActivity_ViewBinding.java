/*
 * Looks up each bound view of the activity by id under a root view and stores it in the activity's
 * field. unbind sets those fields back to null and works only once per binding.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHaoYouActivity_ViewBinding implements Unbinder {
  private MyHaoYouActivity target;

  public MyHaoYouActivity_ViewBinding(MyHaoYouActivity target) {
    // With only the activity given, its window's decor view is the search root, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyHaoYouActivity_ViewBinding(MyHaoYouActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyView.class);
    target.mTvTotalHaoyou = Utils.findRequiredViewAsType(source, R.id.tv_total_haoyou, "field 'mTvTotalHaoyou'", TextView.class);
    target.mLlTixian = Utils.findRequiredViewAsType(source, R.id.ll_tixian, "field 'mLlTixian'", LinearLayout.class);
    target.mTvTodayCoin = Utils.findRequiredViewAsType(source, R.id.tv_today_coin, "field 'mTvTodayCoin'", TextView.class);
    target.mTvLeijiCoin = Utils.findRequiredViewAsType(source, R.id.tv_leiji_coin, "field 'mTvLeijiCoin'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHaoYouActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_view = null;
    target.mTvTotalHaoyou = null;
    target.mLlTixian = null;
    target.mTvTodayCoin = null;
    target.mTvLeijiCoin = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
