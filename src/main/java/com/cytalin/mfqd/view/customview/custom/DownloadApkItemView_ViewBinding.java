/*
 * Implements the ButterKnife Unbinder for DownloadApkItemView: the constructor finds the six views
 * by ID in a source view and stores them in the target's fields, and unbind sets those fields back
 * to null. The one-argument constructor uses the target itself as the source view.
 * findRequiredViewAsType throws if an ID is missing or the view has the wrong type, and its
 * message names the quoted field.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.DownloadProgressBar;

public class DownloadApkItemView_ViewBinding implements Unbinder {
  private DownloadApkItemView target;

  public DownloadApkItemView_ViewBinding(DownloadApkItemView target) {
    this(target, target);
  }

  public DownloadApkItemView_ViewBinding(DownloadApkItemView target, View source) {
    this.target = target;

    target.txt_task_view = Utils.findRequiredViewAsType(source, R.id.txt_task_view, "field 'txt_task_view'", TextView.class);
    target.txt_des_task_view = Utils.findRequiredViewAsType(source, R.id.txt_des_task_view, "field 'txt_des_task_view'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.img_task_view = Utils.findRequiredViewAsType(source, R.id.img_task_view, "field 'img_task_view'", ImageView.class);
    target.btn_down = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btn_down'", TextView.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'downloadProgressBar'", DownloadProgressBar.class);
  }

  @Override
  public void unbind() {
    DownloadApkItemView target = this.target;
    // unbind works only once, because the line below clears target, so a second call throws
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_task_view = null;
    target.txt_des_task_view = null;
    target.tv_coin = null;
    target.img_task_view = null;
    target.btn_down = null;
    target.downloadProgressBar = null;
  }
}
