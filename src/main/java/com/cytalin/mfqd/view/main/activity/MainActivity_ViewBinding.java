/*
 * Binds MainActivity's annotated fields to views found under a given root, failing with a message
 * that names the field when a required view is missing or has the wrong type. The two clickable
 * layouts get debouncing listeners that forward to onViewClick, and their views are kept so unbind
 * can detach them. unbind nulls every bound field and listener and works once; a second call
 * throws IllegalStateException.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.custom.HomeBottomNavigationView;
import com.cytalin.mfqd.view.customview.toolview.DownloadProgressBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mLlUpdateBottomLeftLayoutView;

  private View mLlUpdateLayoutView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bnvHomeNavigationView, "field 'bottomNavigationView'", HomeBottomNavigationView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mTvUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_Title, "field 'mTvUpdateTitle'", TextView.class);
    target.mTvUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tv_update_message, "field 'mTvUpdateMessage'", TextView.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'downloadProgressBar'", DownloadProgressBar.class);
    target.mLlUpdateProcessLayout = Utils.findRequiredViewAsType(source, R.id.ll_update_process_layout, "field 'mLlUpdateProcessLayout'", LinearLayout.class);
    target.mTvUpdateNoGengxin = Utils.findRequiredViewAsType(source, R.id.tv_update_no_gengxin, "field 'mTvUpdateNoGengxin'", TextView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, because the
    // untyped view is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_update_bottom_left_layout, "field 'mLlUpdateBottomLeftLayout' and method 'onViewClick'");
    target.mLlUpdateBottomLeftLayout = Utils.castView(view, R.id.ll_update_bottom_left_layout, "field 'mLlUpdateBottomLeftLayout'", LinearLayout.class);
    mLlUpdateBottomLeftLayoutView = view;
    // Filters rapid repeated clicks before calling onViewClick with the clicked view, whose id
    // selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvUpdateLijiGengxin = Utils.findRequiredViewAsType(source, R.id.tv_update_liji_gengxin, "field 'mTvUpdateLijiGengxin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_layout, "field 'mLlUpdateLayout' and method 'onViewClick'");
    target.mLlUpdateLayout = Utils.castView(view, R.id.ll_update_layout, "field 'mLlUpdateLayout'", LinearLayout.class);
    mLlUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any second unbind fail fast instead of touching fields already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.flContainer = null;
    target.mTvUpdateTitle = null;
    target.mTvUpdateMessage = null;
    target.downloadProgressBar = null;
    target.mLlUpdateProcessLayout = null;
    target.mTvUpdateNoGengxin = null;
    target.mLlUpdateBottomLeftLayout = null;
    target.mTvUpdateLijiGengxin = null;
    target.mLlUpdateLayout = null;

    // Removing the listeners stops the retained views from calling back into the activity after
    // unbinding.
    mLlUpdateBottomLeftLayoutView.setOnClickListener(null);
    mLlUpdateBottomLeftLayoutView = null;
    mLlUpdateLayoutView.setOnClickListener(null);
    mLlUpdateLayoutView = null;
  }
}
