/*
 * A single task row view whose widgets are bound by ButterKnife from view_item_task. setData fills
 * the title, description, reward count and progress label, and switches between the completed and
 * in-progress styles. topStyle, middleStyle and bottomStyle set which connector lines show for the
 * row's place in a list. Tapping the title area opens or closes a details section for logged-in
 * users and rotates the arrow. Tapping the action area passes the task's act and lpg values to
 * JumpUtil.commonJump.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.AnimUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.network.response.TaskInfo;
import com.cytalin.mfqd.view.customview.BaseCustomView;

public class TaskItemView extends BaseCustomView {
    @BindView(R.id.view_up)
    View mViewUp;
    @BindView(R.id.view_middle)
    View mViewMiddle;
    @BindView(R.id.view_dow1)
    View mViewDow1;
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R.id.tv_task_coin)
    TextView mTvTaskCoin;
    @BindView(R.id.tv_task_arrow)
    ImageView mTvTaskArrow;
    @BindView(R.id.ll_title_layout)
    LinearLayout mLlTitleLayout;
    @BindView(R.id.view_down2)
    View mViewDown2;
    @BindView(R.id.tv_task_desc)
    TextView mTvTaskDesc;
    @BindView(R.id.tv_task_todo)
    TextView mTvTaskTodo;
    @BindView(R.id.ll_down_layout)
    LinearLayout mLlDownLayout;
    @BindView(R.id.view_divider)
    View mDividerView;

    /**
     * The task from the last setData call; the action click reads act and lpg from it, so setData
     * must run before that area is clicked.
     */
    TaskInfo taskInfo;
    /**
     * Whether the details section is open. It starts closed and each title click while logged in
     * flips it.
     */
    boolean isShownDownLayout = false;
    /**
     * Set only by bottomStyle. It makes the title toggle also hide or show mViewDow1 together with
     * the details section.
     */
    boolean isBottomView = false;
    @BindView(R.id.iv_yiwancheng)
    ImageView mIcYiWanCheng;
    @BindView(R.id.iv_coin)
    ImageView mIvCoin;


    public TaskItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_item_task;
    }

    @Override
    protected void initView() {

    }

    public TaskItemView setData(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        // The completion style runs first, and the mod check further down then decides the coin
        // icon again, so a completed task with mod 0 still shows the icon.
        if (taskInfo.isIs_complet()) {
            doneStyle();
        } else {
            goingStyle();
        }
        int number = taskInfo.getNumber();
        // Multi-step tasks show progress: over 2 and number 5 give 去完成(2/5). A number of 1 or less
        // shows the plain label.
        if (number > 1) {
            int over = taskInfo.getOver();
            setText(mTvTaskTodo, "去完成(" + over + "/" + number + ")");
        } else {
            setText(mTvTaskTodo, "去完成");
        }
        setText(mTvTaskTitle, taskInfo.getTitle());
        setText(mTvTaskDesc, taskInfo.getDesc());
        setText(mTvTaskCoin, "" + taskInfo.getCount());
        if (taskInfo.getMod() == 0) {
            visible(mIvCoin);
        } else {
            gone(mIvCoin);
        }
        return this;
    }

    //点击
    @OnClick({R.id.ll_task_todo, R.id.ll_title_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_layout:
                // isLogin is called with true as its second argument; when it returns false the
                // section and the arrow stay as they are.
                if (LoginUtil.isLogin(mContext, true)) {
                    if (isShownDownLayout) {
                        if (isBottomView) {
                            inVisibleView(mViewDow1);
                        }
                        gone(mLlDownLayout);
                        // Closing and opening use different AnimUtil rotations, so the arrow's
                        // direction follows isShownDownLayout.
                        AnimUtil.shun360Animation(mTvTaskArrow);
                        isShownDownLayout = false;
                    } else {
                        if (isBottomView) {
                            visible(mViewDow1);
                        }
                        visible(mLlDownLayout);
                        AnimUtil.shun180Animation(mTvTaskArrow);
                        isShownDownLayout = true;
                    }
                }
                break;
            case R.id.ll_task_todo:
                // The task's act goes in as the first int and its lpg as the first string, and
                // JumpUtil.commonJump receives both.
                CommonExtraData commonExtraData = new CommonExtraData<>();
                commonExtraData.setFirstInt(taskInfo.getAct());
                commonExtraData.setFirstString(taskInfo.getLpg());
                JumpUtil.commonJump(mContext, commonExtraData);
                break;
            default:
                break;
        }
    }


    /**
     * For the top row, the upper connector is made invisible but keeps its space, and both lower
     * connectors show.
     */
    public TaskItemView topStyle() {
        inVisibleView(mViewUp);
        visible(mViewDow1);
        visible(mViewDown2);
        return this;
    }

    public TaskItemView middleStyle() {
        visible(mViewUp);
        visible(mViewDow1);
        visible(mViewDown2);
        return this;
    }

    /**
     * For the bottom row, the first lower connector and the divider are hidden, and the flag is
     * set so the details toggle shows mViewDow1 only while the section is open.
     */
    public TaskItemView bottomStyle() {
        visible(mViewUp);
        visible(mViewDown2);
        inVisibleView(mViewDow1);
        isBottomView = true;
        gone(mDividerView);
        return this;
    }

    /**
     * goingStyle and doneStyle set the same four views to opposite states, so whichever runs last
     * decides what the row shows.
     */
    public TaskItemView goingStyle() {
        visible(mIvCoin);
        visible(mTvTaskCoin);
        visible(mTvTaskTodo);
        gone(mIcYiWanCheng);
        return this;
    }

    public TaskItemView doneStyle() {
        gone(mIvCoin);
        gone(mTvTaskCoin);
        gone(mTvTaskTodo);
        visible(mIcYiWanCheng);
        return this;
    }
}
