/*
 * Connects HomeMeFragment to its inflated layout. The constructor looks up each required view by
 * id, stores the eight display views in the fragment's fields, and attaches a click listener to
 * ten entries that each forward to onViewClick. It keeps its own reference to each clickable view
 * so that unbind can later detach the listeners. unbind reverses all of this once and nulls both
 * the fragment's fields and its own, so the fragment stops holding the old view tree.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.RecyclerViewBanner;
import com.cytalin.mfqd.view.customview.toolview.VerticalScrollLayout;

public class HomeMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared signal.
   */
  private HomeMeFragment target;

  /**
   * Each of these fields holds one clickable view found in the constructor, kept only so that
   * unbind can clear its listener.
   */
  private View view7f080102;

  private View view7f080127;

  private View view7f080156;

  private View view7f080148;

  private View view7f080137;

  private View view7f080136;

  private View view7f080139;

  private View view7f080152;

  private View view7f080128;

  private View view7f080135;

  /**
   * findRequiredViewAsType and findRequiredView throw if an id is absent from source or the view
   * has another type, so the layout must contain every id listed here.
   */
  public HomeMeFragment_ViewBinding(HomeMeFragment target, View source) {
    this.target = target;

    // view is reused as a temporary for each clickable view before it is saved in its own field.
    View view;
    target.mVerticalScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mVerticalScrollLayout'", VerticalScrollLayout.class);
    target.rv_banner_view = Utils.findRequiredViewAsType(source, R.id.rv_banner_view, "field 'rv_banner_view'", RecyclerViewBanner.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'mTvCurrentCount'", TextView.class);
    target.mTvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'mTvMembers'", TextView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClick'");
    view7f080102 = view;
    // DebouncingOnClickListener passes on one click and drops any others that arrive until it
    // re-enables itself, so a rapid double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, so clearing this.target does
        // not release it; only removing the listener in unbind does.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changjianwenti, "method 'onViewClick'");
    view7f080127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClick'");
    view7f080156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouyimignxi, "method 'onViewClick'");
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_shoucang, "method 'onViewClick'");
    view7f080137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_jinbi, "method 'onViewClick'");
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paihangbang, "method 'onViewClick'");
    view7f080139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tixian, "method 'onViewClick'");
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choujiang, "method 'onViewClick'");
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_haoyou, "method 'onViewClick'");
    view7f080135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMeFragment target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first so that the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's view fields drops its references to views of the destroyed layout.
    target.mVerticalScrollLayout = null;
    target.rv_banner_view = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvCurrentCount = null;
    target.mTvMembers = null;
    target.tv_rmb = null;

    // Removing each listener releases the captured fragment from that view, and then the saved
    // reference is dropped.
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f080127.setOnClickListener(null);
    view7f080127 = null;
    view7f080156.setOnClickListener(null);
    view7f080156 = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
  }
}
