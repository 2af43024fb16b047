/*
 * Looks up the ranking screen's views under a root view, stores them in the activity's fields, and
 * wires two clickable rows to the activity's onViewClick. The constructor must run after the
 * activity's layout is in place, because every lookup is required and fails if its id is absent.
 * unbind reverses the work by clearing each field and detaching both listeners, and it may be
 * called only once.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.ListViewInScroll;

public class PaiHangBangActivity_ViewBinding implements Unbinder {
  private PaiHangBangActivity target;

  /**
   * Kept so unbind can detach the listener from the ll_shouyibang row; view7f080146 holds the
   * ll_shoutubang row for the same reason.
   */
  private View view7f080147;

  private View view7f080146;

  /**
   * Uses the window's decor view as the root, so it finds the views only once the activity's
   * content view has been inflated.
   */
  public PaiHangBangActivity_ViewBinding(PaiHangBangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaiHangBangActivity_ViewBinding(final PaiHangBangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the given description when the id is
    // missing, so a layout without one of these ids fails here rather than leaving a null field.
    target.view_shouyi = Utils.findRequiredView(source, R.id.view_shouyi, "field 'view_shouyi'");
    target.view_shoutu = Utils.findRequiredView(source, R.id.view_shoutu, "field 'view_shoutu'");
    // The AsType variant also casts the view and fails the same way on a type mismatch; the
    // mIv...Up and mIv...Down fields are bound as TextView.
    target.lvis_listview = Utils.findRequiredViewAsType(source, R.id.lvis_listview, "field 'lvis_listview'", ListViewInScroll.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeftUp = Utils.findRequiredViewAsType(source, R.id.tv_left_up, "field 'mTvLeftUp'", TextView.class);
    target.mTvLeftDown = Utils.findRequiredViewAsType(source, R.id.tv_left_down, "field 'mTvLeftDown'", TextView.class);
    target.mIvMiddle = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'mIvMiddle'", ImageView.class);
    target.mIvMiddleUp = Utils.findRequiredViewAsType(source, R.id.iv_middle_up, "field 'mIvMiddleUp'", TextView.class);
    target.mIvMiddleDown = Utils.findRequiredViewAsType(source, R.id.iv_middle_down, "field 'mIvMiddleDown'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mIvRightUp = Utils.findRequiredViewAsType(source, R.id.iv_right_up, "field 'mIvRightUp'", TextView.class);
    target.mIvRightDown = Utils.findRequiredViewAsType(source, R.id.iv_right_down, "field 'mIvRightDown'", TextView.class);
    target.mTvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left, "field 'mTvBottomLeft'", TextView.class);
    target.mTvBottomRight = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'mTvBottomRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouyibang, "method 'onViewClick'");
    view7f080147 = view;
    // Both rows call the same onViewClick, which gets the clicked view and can tell the rows apart
    // by id; the debouncing listener drops a repeat click that arrives before the previous one has
    // settled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoutubang, "method 'onViewClick'");
    view7f080146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first means a second unbind throws instead of
    // running twice.
    PaiHangBangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_shouyi = null;
    target.view_shoutu = null;
    target.lvis_listview = null;
    target.mIvLeft = null;
    target.mTvLeftUp = null;
    target.mTvLeftDown = null;
    target.mIvMiddle = null;
    target.mIvMiddleUp = null;
    target.mIvMiddleDown = null;
    target.mIvRight = null;
    target.mIvRightUp = null;
    target.mIvRightDown = null;
    target.mTvBottomLeft = null;
    target.mTvBottomRight = null;

    // Removing the listeners stops the rows from keeping references back to the activity after
    // unbind.
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
  }
}
