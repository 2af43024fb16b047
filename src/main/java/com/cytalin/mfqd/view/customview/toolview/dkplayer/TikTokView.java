/*
 * Acts as the full-screen overlay for one short-video page. It reacts to player state, mirrors the
 * playback position on a thin bar and a draggable seek bar, and binds one TiktokBean's title,
 * favourite, comment and share actions. The player drives it through attach, onPlayStateChanged
 * and setProgress, and setData must bind an item before progress arrives because setProgress reads
 * it. Taps inside the touch slop become clicks that toggle play, while a drag on the seek bar
 * blocks progress updates through mIsDragging and seeks on release. The bound item carries the
 * flags that let setProgress report its start and end events only once.
 */
package com.cytalin.mfqd.view.customview.toolview.dkplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.ClickUtils;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.commonutil.playercache.PreloadManager;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.model.image.ImageLoader;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.model.network.request.CollectRequestVo;
import com.cytalin.mfqd.model.network.request.DiscussRequestVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.customview.custom.ShareDialog;
import com.cytalin.mfqd.view.customview.custom.TikTokPingLunDialog;
import com.cytalin.mfqd.view.customview.toolview.DYVideoLoadingView;

/**
 * Implements IControlComponent so the player can add it as a control layer, and also listens to
 * its own seek bar.
 */
public class TikTokView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private ControlWrapper mControlWrapper;
    private ImageView thumb;
    private ImageView mPlayBtn;
    private DYVideoLoadingView loadingView;
    private ProgressBar mBottomProgress;
    /**
     * Coordinates of the last ACTION_DOWN, compared with the ACTION_UP point to tell a tap from a
     * swipe.
     */
    private int mStartX;
    private int mStartY;
    private int mScaledTouchSlop;
    public TextView tv_share;
    public TextView tv_fabiaopinglun;
    public TextView tv_pinglun;
    public LinearLayout ll_pinglun;
    public LinearLayout ll_shoucang;
    public TextView tv_shoucang;
    public ImageView iv_shoucang;
    public ImageView ic_head;
    public TextView mTitle;
    public TextView tv_desc;
    public ImageView mThumb;
    private SeekBar mVideoProgress;
    private TextView mTotalTime;
    private RelativeLayout mRlSeekbarLayout;
    /**
     * True while the user drags the seek bar; setProgress ignores player updates while it is set,
     * and the playing state does not schedule the hide task.
     */
    private boolean mIsDragging;
    /**
     * Hides the seek bar row; it is posted with a 3-second delay and removed on pause or drag, so
     * the row stays up in those cases.
     */
    Runnable mHideSeekbarTask;
    private TiktokBean item;
    /**
     * Last progress percent seen by setProgress; -1 means nothing yet, so the first value, even 0,
     * counts as moving forward.
     */
    private int currentPro;

    /**
     * All three constructors inflate the same layout and bind the same views, so any change to the
     * view setup has to be made in each of them.
     */
    public TikTokView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        mBottomProgress = findViewById(R.id.pb_play_progress);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        loadingView = findViewById(R.id.loadingView);
        // A click anywhere on the overlay toggles play; performClick from onTouchEvent lands here,
        // and before attach a tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null)
                    mControlWrapper.togglePlay();
            }
        });
        // The platform distance a finger may move before a gesture stops being a tap.
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        tv_share = findViewById(R.id.tv_share);
        tv_fabiaopinglun = findViewById(R.id.tv_fabiaopinglun);
        tv_pinglun = findViewById(R.id.tv_pinglun);
        ll_pinglun = findViewById(R.id.ll_pinglun);
        ll_shoucang = findViewById(R.id.ll_shoucang);
        tv_shoucang = findViewById(R.id.tv_shoucang);
        iv_shoucang = findViewById(R.id.iv_shoucang);
        ic_head = findViewById(R.id.ic_head);
        mTitle = findViewById(R.id.tv_title);
        tv_desc = findViewById(R.id.tv_desc);
        //底部seekbar
        mThumb = findViewById(R.id.iv_thumb);
        mVideoProgress = findViewById(R.id.seekBar);
        // The seek bar reports drags back to this view's onStartTrackingTouch, onProgressChanged
        // and onStopTrackingTouch.
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mRlSeekbarLayout = findViewById(R.id.rl_seekbar_layout);
        //低版本上SeekBar高度改为自适应
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mVideoProgress.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Posted on mRlSeekbarLayout, so removeCallbacks must be called on that same view to
        // cancel it.
        mHideSeekbarTask = () -> mRlSeekbarLayout.setVisibility(INVISIBLE);
        currentPro = -1;
    }

    /**
     * Used when the view is inflated from XML; the setup is the same as in the one-argument
     * constructor.
     */
    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        mBottomProgress = findViewById(R.id.pb_play_progress);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        loadingView = findViewById(R.id.loadingView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null)
                    mControlWrapper.togglePlay();
            }
        });
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        tv_share = findViewById(R.id.tv_share);
        tv_fabiaopinglun = findViewById(R.id.tv_fabiaopinglun);
        tv_pinglun = findViewById(R.id.tv_pinglun);
        ll_pinglun = findViewById(R.id.ll_pinglun);
        ll_shoucang = findViewById(R.id.ll_shoucang);
        tv_shoucang = findViewById(R.id.tv_shoucang);
        iv_shoucang = findViewById(R.id.iv_shoucang);
        ic_head = findViewById(R.id.ic_head);
        mTitle = findViewById(R.id.tv_title);
        tv_desc = findViewById(R.id.tv_desc);
        mThumb = findViewById(R.id.iv_thumb);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mRlSeekbarLayout = findViewById(R.id.rl_seekbar_layout);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mVideoProgress.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mHideSeekbarTask = () -> mRlSeekbarLayout.setVisibility(INVISIBLE);
        currentPro = -1;
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        mBottomProgress = findViewById(R.id.pb_play_progress);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        loadingView = findViewById(R.id.loadingView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null)
                    mControlWrapper.togglePlay();
            }
        });
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        tv_share = findViewById(R.id.tv_share);
        tv_fabiaopinglun = findViewById(R.id.tv_fabiaopinglun);
        tv_pinglun = findViewById(R.id.tv_pinglun);
        ll_pinglun = findViewById(R.id.ll_pinglun);
        ll_shoucang = findViewById(R.id.ll_shoucang);
        tv_shoucang = findViewById(R.id.tv_shoucang);
        iv_shoucang = findViewById(R.id.iv_shoucang);
        ic_head = findViewById(R.id.ic_head);
        mTitle = findViewById(R.id.tv_title);
        tv_desc = findViewById(R.id.tv_desc);
        mThumb = findViewById(R.id.iv_thumb);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mRlSeekbarLayout = findViewById(R.id.rl_seekbar_layout);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mVideoProgress.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mHideSeekbarTask = () -> mRlSeekbarLayout.setVisibility(INVISIBLE);
        currentPro = -1;
    }

    /**
     * Detects taps itself: a down/up pair is a click when the movement on each axis is under the
     * touch slop. For example, with a slop of 16 px, moving 10 px right and 5 px down is a click,
     * while moving 20 px on either axis is not.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view;
                // without it, ACTION_UP would never arrive.
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                //判断是否是单击
                boolean isClick = Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop;
                if (isClick) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Returns false for ACTION_UP and every other action, so only ACTION_DOWN is reported as
        // consumed.
        return false;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Stores the player's wrapper; togglePlay, progress updates and seeking all go through it.
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // STATE_PLAYING and STATE_PAUSED call mControlWrapper without a null check, so attach must
        // come before those states arrive.
        switch (playState) {
            // On error only the thin bar resets and the spinner hides; the thumbnail and the seek
            // bar keep their state.
            case VideoView.STATE_ERROR:
                mBottomProgress.setProgress(0);
                loadingView.setVisibility(GONE);
                break;
            // Idle resets both bars, including the secondary (buffered) progress, and shows the
            // spinner over the cover image.
            case VideoView.STATE_IDLE:
                mBottomProgress.setProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                loadingView.setVisibility(VISIBLE);
                thumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                mBottomProgress.setProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                loadingView.setVisibility(GONE);
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                // Starts the periodic setProgress calls from the player.
                mControlWrapper.startProgress();
                //底部seekbar
                if (!mIsDragging) {
                    //3秒后隐藏
                    mRlSeekbarLayout.postDelayed(mHideSeekbarTask, 3000);
                }

                break;
            // Pause stops progress callbacks, cancels any pending hide, and shows the seek bar row
            // together with the play button.
            case VideoView.STATE_PAUSED:
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                mControlWrapper.stopProgress();
                mRlSeekbarLayout.removeCallbacks(mHideSeekbarTask);
                mRlSeekbarLayout.setVisibility(VISIBLE);
                break;
        }
    } 

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setProgress(int duration, int position) {
        // While dragging, the seek bar follows the finger, so applying player updates here would
        // make it jump back.
        if (mIsDragging) {
            return;
        }
        // * 1.0f 转成浮点、否则位数不够、就变成0、或者1、
        int progress = (int) (1.0f * position / duration * 100);
        // The percent goes to both bars, so they fill completely only if their maximum is 100.
        // With duration 0, the division gives NaN or infinity, which the cast turns into 0 or
        // Integer.MAX_VALUE.
        mBottomProgress.setProgress(progress);
        mVideoProgress.setProgress(progress);
        mTotalTime.setText(PlayerUtils.stringForTime(position) + " / " + PlayerUtils.stringForTime(duration));

        // The start event fires on the first progress call, and the end event fires on the first
        // call whose percent is lower than the previous one, as when playback loops or the user
        // seeks back. Example: 0, 40, 99 fire the start event at 0, and a following 2 fires the
        // end event. Once both flags are set, this block is skipped.
        if (!item.isRequestEndEvented() || !item.isRequestStartEvented()) {
            // Equal percents count as forward, so repeated calls at the same value never fire the
            // end event.
            if (progress >= currentPro) {
                currentPro = progress;
                if (!item.isRequestStartEvented()) {
                    CommonRequestManager.commonRequestEvent(item.getV_start());
                    item.setRequestStartEvented(true);
                }
            } else {
                // currentPro follows the lower value as well, so the next comparison starts from
                // there.
                currentPro = progress;
                if (!item.isRequestEndEvented()) {
                    CommonRequestManager.commonRequestEvent(item.getV_end());
                    item.setRequestEndEvented(true);
                }
            }
        }


    }

    /**
     * Binds one item to this page and must run before setProgress, which reads item. The listeners
     * are replaced on every call, so a rebound view acts only on the newest item.
     */
    public void setData(Context context, TiktokBean item, int position) {
        this.item = item;
        this.mContext = context;
        // A pooled page is bound again for another item, whose first progress is not a jump back.
        currentPro = -1;

        // Only type 0 items are queued for preloading, keyed by their list position.
        if (item.getVideoType() == 0) {
            PreloadManager.getInstance(context)
                    .addPreloadTask(item.getVurl(), position);
        }

        // The black placeholder keeps the page dark until the cover image loads.
        Glide.with(context).load(item.getImg_url())
                .placeholder(android.R.color.black)
                .into(mThumb);

        mTitle.setText(item.getTitle());
        // The empty listener makes the title clickable, so taps on it are consumed there and do
        // not reach the overlay's play toggle.
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The avatar always shows the app's own head image, not one taken from the item.
        ImageLoader.loadCircleImage(context, ic_head, R.drawable.ic_app_head);
        tv_desc.setText(TextUtils.isEmpty(item.getDesc()) ? "" : item.getDesc());
        initShouCangStyle(item);
        // Toggles the favourite optimistically: the flag and count change at once, then the
        // request goes out with type 1 to add or 2 to remove. The login check and the click
        // throttle can end the handler before anything changes.
        ll_shoucang.setOnClickListener(view -> {
            if (!LoginUtil.isLogin(context, true)) return;
            if (!ClickUtils.canClick(false)) return;
            int collect = item.getCollect();
            if (item.isIs_collect()) {
                item.setIs_collect(false);
                // The count never goes below zero; a remove at 0 leaves the number as it was, and
                // initShouCangStyle below rewrites the text anyway.
                if (collect > 0) {
                    item.setCollect(--collect);
                    tv_shoucang.setText("" + collect);
                }
                collect(item.getId(), 2);
            } else {
                item.setIs_collect(true);
                item.setCollect(++collect);
                tv_shoucang.setText("" + collect);
                collect(item.getId(), 1);
            }
            initShouCangStyle(item);
        });
        tv_pinglun.setText("" + item.getDiscuss());
        ll_pinglun.setOnClickListener(view -> {
            DialogUtil.showTikTokCommentListDialog(context, item, tv_pinglun);
        });
        // One comment-entry dialog is built per setData call and reused for every tap on
        // tv_fabiaopinglun; the text sent from it goes to discuss.
        TikTokPingLunDialog dialog = new TikTokPingLunDialog(context, R.style.dialog_center);
        dialog.setOnTextSendListener(new TikTokPingLunDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                discuss(msg, item, tv_pinglun);
            }

            @Override
            public void dismiss() {
                //空实现
            }
        });
        tv_fabiaopinglun.setOnClickListener(view -> {
            if (LoginUtil.isLogin(context, true)) dialog.show();
        });
        // Sharing needs a login, and the shared link ends with the value from LoginUtil.getCode().
        tv_share.setOnClickListener(view -> {
            if (LoginUtil.isLogin(context, true)) {
                new ShareDialog(context).shareUrl(context.getString(R.string.share_title), context.getString(R.string.share_desc), "http://www.share-host.example/h5/H5_REG/index.html?code=" + LoginUtil.getCode(), "").show();
            }
        });
    }

    /**
     * 评论
     */
    private void discuss(String msg, TiktokBean item, TextView view) {
        // Posts a comment for the item. Only a parsed, successful response shows the toast and
        // adds one to both the item's count and the given TextView; a failed or unparsable reply
        // changes nothing.
        IBasePresenter presenter = new IBasePresenter(mContext);
        DiscussRequestVo requestVo = new DiscussRequestVo();
        requestVo.setMsg(msg);
        requestVo.setV_id(item.getId());
        presenter.requestData("vod/discuss", presenter.getNetWorkManager().discuss(presenter.getRequestBody(requestVo)),
                response -> {
                    ResponseVo responseVo = JsonUtil.response2Bean(response, ResponseVo.class);
                    if (responseVo != null && responseVo.isSucceed()) {
                        ToastUtils.show("评论成功");
                        int discussCount = item.getDiscuss() + 1;
                        item.setDiscuss(discussCount);
                        view.setText("" + discussCount);
                    }
                });
    }

    /**
     * Picks the icon and text colour from is_collect and rewrites the count, so it runs after
     * every toggle to keep the row in line with the item. It reads mContext, which setData assigns
     * before the first call.
     */
    private void initShouCangStyle(TiktokBean item) {
        if (item.isIs_collect()) {
            iv_shoucang.setImageResource(R.drawable.ic_shoucang1);
            tv_shoucang.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            iv_shoucang.setImageResource(R.drawable.ic_shoucang0);
            tv_shoucang.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        tv_shoucang.setText("" + item.getCollect());
    }

    /**
     * Sends a favourite change for the video id; type 1 adds and type 2 removes, as chosen by the
     * click handler in setData.
     */
    private void collect(int id, int type) {
        CollectRequestVo collectRequestVo = new CollectRequestVo();
        collectRequestVo.setCollect_type(type);
        collectRequestVo.setV_id(id);
        IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData("vod/collect", presenter.getNetWorkManager().collect(presenter.getRequestBody(collectRequestVo)),
                response -> {
                    // 本页面不做任何处理 通知主页面刷新数据
                    EventUtil.sendEvent("TiktokList_notifyDataSetChanged");
                });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set first, so any setProgress call from the player is ignored from here on.
        mIsDragging = true;

        // Stops the player's periodic updates and fade-out and cancels the pending hide, so the
        // row stays visible for the whole drag.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
        mRlSeekbarLayout.removeCallbacks(mHideSeekbarTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mControlWrapper.getDuration();
        // Maps the bar position to a playback position in long arithmetic, so duration times
        // progress cannot overflow an int. Example: duration 60000, progress 25, max 100 gives
        // 15000.
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);

        // Cleared only after the seek, so setProgress stays blocked until the new position is set.
        mIsDragging = false;

        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
        // Playback resumes after every drag, even if it was paused before.
        mControlWrapper.start();
        // Hides the row again 3 seconds after release, as in the playing state.
        mRlSeekbarLayout.postDelayed(mHideSeekbarTask, 3000);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls on the bar also land here; only finger movement seeks.
        if (!fromUser) {
            return;
        }
        long duration = mControlWrapper.getDuration();
        // Uses the same mapping as onStopTrackingTouch. Each move seeks at once, and the time text
        // shows the target position rather than the played one.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        mTotalTime.setText(PlayerUtils.stringForTime((int) newPosition) + " / " + PlayerUtils.stringForTime((int) duration));
        mControlWrapper.seekTo((int) newPosition);
    }
}
