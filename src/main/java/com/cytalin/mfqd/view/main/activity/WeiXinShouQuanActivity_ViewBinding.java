/*
 * Binds WeiXinShouQuanActivity's name input, status label and arrow to its fields, and routes taps
 * on three views to onViewClick through debouncing listeners. The decor-view constructor serves
 * activities. The clickable views are held here only so that unbind can remove their listeners.
 * unbind nulls the activity's fields and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class WeiXinShouQuanActivity_ViewBinding implements Unbinder {
  private WeiXinShouQuanActivity target;

  private View llShouquanClick;

  private View btnFinishSetClick;

  private View tvRuherenzhengClick;

  public WeiXinShouQuanActivity_ViewBinding(WeiXinShouQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeiXinShouQuanActivity_ViewBinding(final WeiXinShouQuanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails during construction, with the quoted description, when the id is missing
    // or the view is of another type.
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", EditText.class);
    target.tv_shouquan = Utils.findRequiredViewAsType(source, R.id.tv_shouquan, "field 'tv_shouquan'", TextView.class);
    target.iv_shouquan_arrow = Utils.findRequiredViewAsType(source, R.id.iv_shouquan_arrow, "field 'iv_shouquan_arrow'", ImageView.class);
    // These three clickable views are bound by method only, and the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_shouquan, "method 'onViewClick'");
    llShouquanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_set, "method 'onViewClick'");
    btnFinishSetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruherenzheng, "method 'onViewClick'");
    tvRuherenzhengClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiXinShouQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRealName = null;
    target.tv_shouquan = null;
    target.iv_shouquan_arrow = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    llShouquanClick.setOnClickListener(null);
    llShouquanClick = null;
    btnFinishSetClick.setOnClickListener(null);
    btnFinishSetClick = null;
    tvRuherenzhengClick.setOnClickListener(null);
    tvRuherenzhengClick = null;
  }
}
