/*
 * Custom view showing one task group: a header with an icon and a title, and a vertical container
 * of TaskItemView rows. setData rebuilds the rows on each call. It picks the icon from the title
 * and each row's style from that task's place in the list. The header background is picked from
 * the group's place among all groups, given by listsize and position.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.model.network.response.TaskInfo;
import com.cytalin.mfqd.model.network.response.TaskListResponseData;
import com.cytalin.mfqd.view.customview.BaseCustomView;
import com.cytalin.mfqd.view.main.adapter.recyclerview.TaskItemView;

import java.util.ArrayList;

public class TaskView extends BaseCustomView {

    @BindView(R.id.iv_task_icon)
    ImageView mTaskIcon;

    @BindView(R.id.iv_task_title)
    TextView mTaskTitle;

    @BindView(R.id.ll_task_container)
    LinearLayout mLinearLayout;

    @BindView(R.id.ll_tasktitle_root_layout)
    LinearLayout ll_tasktitle_root_layout;

    public TaskView(Context context) {
        super(context);
    }

    public TaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task;
    }

    @Override
    protected void initView() {
    }

    public void setData(TaskListResponseData data, int listsize, int position) {
        // Clearing first lets the view be reused for another group without stacking the old rows.
        mLinearLayout.removeAllViews();
        setText(mTaskTitle, data.getTitle());
        // The daily-task icon is used only when the title equals the taskview_richang_renwu string
        // exactly; any other title, null included, gets the other icon.
        if (mContext.getString(R.string.taskview_richang_renwu).equals(data.getTitle())) {
            mTaskIcon.setImageResource(R.drawable.ic_richang_renwu);

        } else {
            mTaskIcon.setImageResource(R.drawable.ic_xinshourenwu);
        }
        ArrayList<TaskInfo> task_list = data.getTask_list();
        if (checkList(task_list)) {
            for (int i = 0; i < task_list.size(); i++) {
                TaskInfo ti = task_list.get(i);
                if (checkObject(ti)) {
                    // A lone task gets the plain style; otherwise the first task gets topStyle,
                    // the last bottomStyle and the rest middleStyle, so three tasks give top,
                    // middle, bottom.
                    if (1 == task_list.size()) {
                        mLinearLayout.addView(new TaskItemView(mContext).setData(ti));
                    } else {
                        if (i == 0) {
                            mLinearLayout.addView(new TaskItemView(mContext).topStyle().setData(ti));
                        } else if (i == task_list.size() - 1) {
                            mLinearLayout.addView(new TaskItemView(mContext).bottomStyle().setData(ti));
                        } else {
                            mLinearLayout.addView(new TaskItemView(mContext).middleStyle().setData(ti));
                        }

                    }
                }
            }
        }

        // The header gets the rounded-top shape when its group is the only one or the first; later
        // groups get the flat color_f5f6f7 background, so listsize 3 gives rounded, flat, flat.
        if (1 == listsize) {
            ll_tasktitle_root_layout.setBackgroundResource(R.drawable.shape_bg_shixin_light_gray_up_round_10);
        } else {
            if (position == 0) {
                ll_tasktitle_root_layout.setBackgroundResource(R.drawable.shape_bg_shixin_light_gray_up_round_10);
            } else {
                ll_tasktitle_root_layout.setBackgroundResource(R.color.color_f5f6f7);
            }
        }
    }
}
