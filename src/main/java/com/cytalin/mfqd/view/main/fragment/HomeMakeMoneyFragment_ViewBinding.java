/*
 * Connects HomeMakeMoneyFragment's annotated fields to the views found in an inflated layout and
 * wires the invite image's click to onViewClick. unbind reverses both steps. The constructor needs
 * a layout that contains every id listed, and unbind may run only once.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.custom.QianDaoView;

public class HomeMakeMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeMakeMoneyFragment target;

  /**
   * The click listener lives on the view itself, so the view is kept here for unbind to detach the
   * listener.
   */
  private View yaoqingView;

  public HomeMakeMoneyFragment_ViewBinding(final HomeMakeMoneyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist in source with the given type; otherwise binding fails
    // with a message built from the quoted field description.
    target.mQdvQiandao = Utils.findRequiredViewAsType(source, R.id.qdv_qiandao, "field 'mQdvQiandao'", QianDaoView.class);
    target.ll_task_container = Utils.findRequiredViewAsType(source, R.id.ll_task_container, "field 'll_task_container'", LinearLayout.class);
    // Looked up as a plain View first because it serves both the field and the click handler, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_yaoqing, "field 'iv_yaoqing' and method 'onViewClick'");
    target.iv_yaoqing = Utils.castView(view, R.id.iv_yaoqing, "field 'iv_yaoqing'", ImageView.class);
    yaoqingView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_makemoney_banner = Utils.findRequiredViewAsType(source, R.id.iv_makemoney_banner, "field 'iv_makemoney_banner'", ImageView.class);
    target.ll_title_root = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'll_title_root'", LinearLayout.class);
    target.ll_title_1 = Utils.findRequiredViewAsType(source, R.id.ll_title_1, "field 'll_title_1'", LinearLayout.class);
    target.iv_title_1 = Utils.findRequiredViewAsType(source, R.id.iv_title_1, "field 'iv_title_1'", ImageView.class);
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title_1'", TextView.class);
    target.ll_title_2 = Utils.findRequiredViewAsType(source, R.id.ll_title_2, "field 'll_title_2'", LinearLayout.class);
    target.iv_title_2 = Utils.findRequiredViewAsType(source, R.id.iv_title_2, "field 'iv_title_2'", ImageView.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.ll_title_3 = Utils.findRequiredViewAsType(source, R.id.ll_title_3, "field 'll_title_3'", LinearLayout.class);
    target.iv_title_3 = Utils.findRequiredViewAsType(source, R.id.iv_title_3, "field 'iv_title_3'", ImageView.class);
    target.tv_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tv_title_3'", TextView.class);
    target.ll_title_4 = Utils.findRequiredViewAsType(source, R.id.ll_title_4, "field 'll_title_4'", LinearLayout.class);
    target.iv_title_4 = Utils.findRequiredViewAsType(source, R.id.iv_title_4, "field 'iv_title_4'", ImageView.class);
    target.tv_title_4 = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'tv_title_4'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeMakeMoneyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQdvQiandao = null;
    target.ll_task_container = null;
    target.iv_yaoqing = null;
    target.iv_makemoney_banner = null;
    target.ll_title_root = null;
    target.ll_title_1 = null;
    target.iv_title_1 = null;
    target.tv_title_1 = null;
    target.ll_title_2 = null;
    target.iv_title_2 = null;
    target.tv_title_2 = null;
    target.ll_title_3 = null;
    target.iv_title_3 = null;
    target.tv_title_3 = null;
    target.ll_title_4 = null;
    target.iv_title_4 = null;
    target.tv_title_4 = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the view
    // would otherwise keep holding.
    yaoqingView.setOnClickListener(null);
    yaoqingView = null;
  }
}
