/*
 * ButterKnife binding for TaskItemView. The constructor looks up each bound view in the source
 * view, assigns it to the target's field, and wires the title layout and the action area to
 * onViewClick through debouncing listeners. unbind undoes this once by clearing the fields and
 * listeners, and a second call throws. The one-argument constructor uses the target itself as the
 * source, so the target's inflated layout must already contain every id.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class TaskItemView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private TaskItemView target;

    /**
     * The two clickable views are kept so unbind can remove the listeners set on them.
     */
    private View viewLlTitleLayout;
    private View viewLlTaskTodo;

    public TaskItemView_ViewBinding(TaskItemView target) {
        this(target, target);
    }

    public TaskItemView_ViewBinding(final TaskItemView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found, and the description string names the
        // missing field in that error.
        target.mDividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
        target.mViewUp = Utils.findRequiredView(source, R.id.view_up, "field 'mViewUp'");
        target.mViewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'mViewMiddle'");
        target.mViewDow1 = Utils.findRequiredView(source, R.id.view_dow1, "field 'mViewDow1'");
        target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
        target.mTvTaskCoin = Utils.findRequiredViewAsType(source, R.id.tv_task_coin, "field 'mTvTaskCoin'", TextView.class);
        target.mTvTaskArrow = Utils.findRequiredViewAsType(source, R.id.tv_task_arrow, "field 'mTvTaskArrow'", ImageView.class);
        target.mIcYiWanCheng = Utils.findRequiredViewAsType(source, R.id.iv_yiwancheng, "field 'mIcYiWanCheng'", ImageView.class);
        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        // The title layout is both a field and a click target, so it is looked up once and reused
        // for the cast and for the listener.
        view = Utils.findRequiredView(source, R.id.ll_title_layout, "field 'mLlTitleLayout' and method 'onViewClick'");
        target.mLlTitleLayout = Utils.castView(view, R.id.ll_title_layout, "field 'mLlTitleLayout'", LinearLayout.class);
        viewLlTitleLayout = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so onViewClick receives only
        // one of them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mViewDown2 = Utils.findRequiredView(source, R.id.view_down2, "field 'mViewDown2'");
        target.mTvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'mTvTaskDesc'", TextView.class);
        target.mTvTaskTodo = Utils.findRequiredViewAsType(source, R.id.tv_task_todo, "field 'mTvTaskTodo'", TextView.class);
        target.mLlDownLayout = Utils.findRequiredViewAsType(source, R.id.ll_down_layout, "field 'mLlDownLayout'", LinearLayout.class);
        // ll_task_todo has no field; it is looked up only so it can act as a click target.
        view = Utils.findRequiredView(source, R.id.ll_task_todo, "method 'onViewClick'");
        viewLlTaskTodo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskItemView target = this.target;
        // Stops a second unbind, so listeners and fields are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDividerView = null;
        target.mViewUp = null;
        target.mViewMiddle = null;
        target.mViewDow1 = null;
        target.mTvTaskTitle = null;
        target.mTvTaskCoin = null;
        target.mTvTaskArrow = null;
        target.mIcYiWanCheng = null;
        target.mIvCoin = null;
        target.mLlTitleLayout = null;
        target.mViewDown2 = null;
        target.mTvTaskDesc = null;
        target.mTvTaskTodo = null;
        target.mLlDownLayout = null;

        // Listeners are removed so these views no longer call back into the released target.
        viewLlTitleLayout.setOnClickListener(null);
        viewLlTitleLayout = null;
        viewLlTaskTodo.setOnClickListener(null);
        viewLlTaskTodo = null;
    }
}
