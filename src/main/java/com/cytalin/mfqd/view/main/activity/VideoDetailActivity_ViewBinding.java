/*
 * Finds view_title_space and player_container by id under a root view, the one-argument
 * constructor using the window's decor view, and stores them in the activity's fields; a missing
 * view makes the lookup fail. unbind nulls both fields and throws if the binding was already
 * cleared.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.view_title_space = Utils.findRequiredView(source, R.id.view_title_space, "field 'view_title_space'");
    target.player_container = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'player_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_title_space = null;
    target.player_container = null;
  }
}
