/*
 * Binds TaskView's four view fields to child views found by id and checked against their widget
 * types when constructed; a missing or mistyped view makes the lookup throw. unbind may run only
 * once: it nulls those fields and drops the reference to the target.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class TaskView_ViewBinding implements Unbinder {
  private TaskView target;

  public TaskView_ViewBinding(TaskView target) {
    // The view itself is the root searched for the children.
    this(target, target);
  }

  public TaskView_ViewBinding(TaskView target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_task_container, "field 'mLinearLayout'", LinearLayout.class);
    target.mTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'mTaskIcon'", ImageView.class);
    target.mTaskTitle = Utils.findRequiredViewAsType(source, R.id.iv_task_title, "field 'mTaskTitle'", TextView.class);
    target.ll_tasktitle_root_layout = Utils.findRequiredViewAsType(source, R.id.ll_tasktitle_root_layout, "field 'll_tasktitle_root_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskView target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTaskIcon = null;
    target.mTaskTitle = null;
    target.ll_tasktitle_root_layout = null;
  }
}
