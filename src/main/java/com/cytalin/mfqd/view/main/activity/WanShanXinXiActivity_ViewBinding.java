/*
 * Connects WanShanXinXiActivity to its layout. The constructor looks up each required view by id
 * in the given root, assigns it to the activity's field, and routes taps on six views to
 * onViewClick through debouncing listeners. The decor-view constructor is the entry point for an
 * activity. Each clickable view is also kept here so that unbind can detach its listener. unbind
 * clears the activity's fields and can run only once.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class WanShanXinXiActivity_ViewBinding implements Unbinder {
  private WanShanXinXiActivity target;

  /**
   * Held only so that unbind can remove the listener from this same view.
   */
  private View tvBirthClick;

  private View tvXueliClick;

  private View tvAihaoClick;

  private View btnLogoutClick;

  private View llMaleClick;

  private View llFamaleClick;

  public WanShanXinXiActivity_ViewBinding(WanShanXinXiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WanShanXinXiActivity_ViewBinding(final WanShanXinXiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // missing any of these ids fails during binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tv_birth' and method 'onViewClick'");
    target.tv_birth = Utils.castView(view, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    tvBirthClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueli, "field 'tv_xueli' and method 'onViewClick'");
    target.tv_xueli = Utils.castView(view, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    tvXueliClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aihao, "field 'tv_aihao' and method 'onViewClick'");
    target.tv_aihao = Utils.castView(view, R.id.tv_aihao, "field 'tv_aihao'", TextView.class);
    tvAihaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four views only display state and get no click listener.
    target.iv_male = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'iv_male'", ImageView.class);
    target.tv_male = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tv_male'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onViewClick'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", TextView.class);
    btnLogoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_famale = Utils.findRequiredViewAsType(source, R.id.iv_famale, "field 'iv_famale'", ImageView.class);
    target.tv_famale = Utils.findRequiredViewAsType(source, R.id.tv_famale, "field 'tv_famale'", TextView.class);
    // The two gender rows are bound for clicks only, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.ll_male, "method 'onViewClick'");
    llMaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_famale, "method 'onViewClick'");
    llFamaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WanShanXinXiActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_birth = null;
    target.tv_xueli = null;
    target.tv_aihao = null;
    target.iv_male = null;
    target.tv_male = null;
    target.btn_logout = null;
    target.iv_famale = null;
    target.tv_famale = null;

    // Detaching the listeners drops the anonymous listeners' references back to the activity.
    tvBirthClick.setOnClickListener(null);
    tvBirthClick = null;
    tvXueliClick.setOnClickListener(null);
    tvXueliClick = null;
    tvAihaoClick.setOnClickListener(null);
    tvAihaoClick = null;
    btnLogoutClick.setOnClickListener(null);
    btnLogoutClick = null;
    llMaleClick.setOnClickListener(null);
    llMaleClick = null;
    llFamaleClick.setOnClickListener(null);
    llFamaleClick = null;
  }
}
