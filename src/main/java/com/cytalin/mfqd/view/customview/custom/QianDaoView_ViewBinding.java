/*
 * Binds a QianDaoView to its child views using ButterKnife. The constructor finds each required
 * view by id, casts it to its widget type and stores it in a field of the target. It also sends
 * clicks on the title layout and on the rl_qiandao view to target.onViewClick through debouncing
 * listeners. unbind may run only once after construction: it nulls the target's fields and removes
 * both click listeners, so the views stop referencing the target.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.GridViewWithScroll;

public class QianDaoView_ViewBinding implements Unbinder {
  private QianDaoView target;

  private View llTitleLayoutView;
  private View rlQiandaoView;

  public QianDaoView_ViewBinding(QianDaoView target) {
    // The single-argument form searches the target itself, for a view that holds its own children.
    this(target, target);
  }

  public QianDaoView_ViewBinding(QianDaoView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_layout, "field 'mLlTitleLayout' and method 'onViewClick'");
    target.mLlTitleLayout = Utils.castView(view, R.id.ll_title_layout, "field 'mLlTitleLayout'", LinearLayout.class);
    // The title layout is both a bound field and a click source, so it is kept here for unbind to
    // detach its listener.
    llTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIvTaskTadayBg = Utils.findRequiredViewAsType(source, R.id.tv_task_taday_bg, "field 'mIvTaskTadayBg'", ImageView.class);
    target.mTvTaskTadayStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_taday_status, "field 'mTvTaskTadayStatus'", TextView.class);
    target.mTvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'mTvTaskCount'", TextView.class);
    target.gvs_container = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'gvs_container'", GridViewWithScroll.class);
    // This view is only a click source, so it is held in rlQiandaoView rather than in a target
    // field.
    view = Utils.findRequiredView(source, R.id.rl_qiandao, "method 'onViewClick'");
    rlQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QianDaoView target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitleLayout = null;
    target.mIvTaskTadayBg = null;
    target.mTvTaskTadayStatus = null;
    target.mTvTaskCount = null;
    target.gvs_container = null;

    llTitleLayoutView.setOnClickListener(null);
    llTitleLayoutView = null;
    rlQiandaoView.setOnClickListener(null);
    rlQiandaoView = null;
  }
}
