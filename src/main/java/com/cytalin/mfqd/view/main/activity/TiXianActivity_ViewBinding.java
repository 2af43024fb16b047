/*
 * Connects a TiXianActivity to the views in its layout and routes clicks from four of those views
 * to its onViewClick method, then undoes all of it in unbind. The constructor looks up each
 * required view by id inside source, casts it to the field's type and stores it on the target. It
 * also keeps every click-target view in its own field so that unbind can detach the listeners
 * later. unbind may run only once, because it clears target, and a second call throws.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.GridViewWithScroll;

public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TiXianActivity target;

  /**
   * Kept only so unbind can remove this view's listener. Three of the four click targets have no
   * field on the activity, so these references are the only handle to them.
   */
  private View viewBindPhone;

  private View viewTixianJilu;

  private View viewShouquan;

  private View viewBtnTixian;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Searches the whole window decor view, so the lookups succeed only after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error built from the quoted description if the id is absent from
    // source or the view is not of the requested type.
    target.gvs_container = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'gvs_container'", GridViewWithScroll.class);
    target.tv_current_count = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'tv_current_count'", TextView.class);
    target.tv_current_rmb = Utils.findRequiredViewAsType(source, R.id.tv_current_rmb, "field 'tv_current_rmb'", TextView.class);
    target.tv_shouquan = Utils.findRequiredViewAsType(source, R.id.tv_shouquan, "field 'tv_shouquan'", TextView.class);
    target.iv_shouquan_arrow = Utils.findRequiredViewAsType(source, R.id.iv_shouquan_arrow, "field 'iv_shouquan_arrow'", ImageView.class);
    target.tv_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tv_bind_phone'", TextView.class);
    target.iv_bind_phone = Utils.findRequiredViewAsType(source, R.id.iv_bind_phone, "field 'iv_bind_phone'", ImageView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    // ll_bind_phone is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "field 'll_bind_phone' and method 'onViewClick'");
    target.ll_bind_phone = Utils.castView(view, R.id.ll_bind_phone, "field 'll_bind_phone'", LinearLayout.class);
    viewBindPhone = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view on, and onViewClick tells the four sources apart
        // by that view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixianjilu, "method 'onViewClick'");
    viewTixianJilu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouquan, "method 'onViewClick'");
    viewShouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'onViewClick'");
    viewBtnTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // Fails loudly on a second call instead of hitting the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not reachable through the activity
    // after teardown.
    target.gvs_container = null;
    target.tv_current_count = null;
    target.tv_current_rmb = null;
    target.tv_shouquan = null;
    target.iv_shouquan_arrow = null;
    target.tv_bind_phone = null;
    target.iv_bind_phone = null;
    target.view_divider = null;
    target.ll_bind_phone = null;

    // Detaching the listeners removes the anonymous classes that capture target, so the views no
    // longer point back at the activity.
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewTixianJilu.setOnClickListener(null);
    viewTixianJilu = null;
    viewShouquan.setOnClickListener(null);
    viewShouquan = null;
    viewBtnTixian.setOnClickListener(null);
    viewBtnTixian = null;
  }
}
