/*
 * Wires the login screen's views: it looks up the agreement checkbox and four clickable views in
 * the given root, which by default is the window's decor view. Clicks on each view go through a
 * debouncing listener to onViewClick. The four views are kept in fields so that unbind can detach
 * their listeners and drop the references.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View llWechatLoginView;
  private View llPhoneLoginView;
  private View tvShiyongxieyiView;
  private View tvYinsixieyiView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if a view id is missing from the layout, and the
    // error message names the field or method.
    target.cb_agree_xieyi = Utils.findRequiredViewAsType(source, R.id.cb_agree_xieyi, "field 'cb_agree_xieyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'onViewClick'");
    llWechatLoginView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_login, "method 'onViewClick'");
    llPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiyongxieyi, "method 'onViewClick'");
    tvShiyongxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "method 'onViewClick'");
    tvYinsixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_agree_xieyi = null;

    llWechatLoginView.setOnClickListener(null);
    llWechatLoginView = null;
    llPhoneLoginView.setOnClickListener(null);
    llPhoneLoginView = null;
    tvShiyongxieyiView.setOnClickListener(null);
    tvShiyongxieyiView = null;
    tvYinsixieyiView.setOnClickListener(null);
    tvYinsixieyiView = null;
  }
}
