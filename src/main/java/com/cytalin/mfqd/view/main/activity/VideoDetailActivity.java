/*
 * Shows a single video by borrowing the player registered as "video_list" in VideoViewManager and
 * moving it into this screen's container; the screen never creates or releases a player of its
 * own. The container is sized to the screen width at 16:9, and a spacer view is given the status
 * bar's height. On finish it sends the event VideoListFragment_addVideoViewToContainer before
 * closing.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DKPlayerUtil;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;
import com.cytalin.mfqd.view.BaseActivity;

public class VideoDetailActivity extends BaseActivity{

    @BindView(R.id.view_title_space)
    View view_title_space;

    @Override
    protected void initView() {
        initStatusBar();
        initVideoView();
    }

    @BindView(R.id.player_container)
    FrameLayout player_container;

    private VideoView mVideoView;

    private void initVideoView() {
        // The player stored under this key is detached from its current parent before being added,
        // because a view can have only one parent; index 0 places it beneath the container's other
        // children.
        mVideoView = VideoViewManager.instance().get("video_list");
        DKPlayerUtil.removeViewFormParent(mVideoView);
        player_container.addView(mVideoView, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkObject(mVideoView)) {
            mVideoView.resume();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    private void initStatusBar() {
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = view_title_space.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view_title_space.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams containerParams = player_container.getLayoutParams();
        containerParams.width=ScreenUtil.getScreenWidth();
        // Height is width × 9 / 16, truncated to an int: a 1080-pixel-wide screen gives 607.
        containerParams.height=(int) (ScreenUtil.getScreenWidth() / 16f * 9f);
        player_container.setLayoutParams(containerParams);
    }

    @Override
    public void finish() {
        // The event goes out on every finish, including back presses that reach the default
        // handler.
        EventUtil.sendEvent("VideoListFragment_addVideoViewToContainer");
        super.finish();
    }



}
