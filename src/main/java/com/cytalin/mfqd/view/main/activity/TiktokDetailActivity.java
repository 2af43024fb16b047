/*
 * Shows a vertically paged feed of short videos with ad entries mixed in, starting from a list and
 * a page index handed in by the caller. One VideoView is moved into whichever page becomes
 * selected, and a page listener drives playback, preloading and the next page request when fewer
 * than six entries remain ahead. Ads come from two sources: an interstitial shown when the user
 * pauses a video and reloaded on a 20-second loop, and feed ads rendered in the background, held
 * in pendingAds and spliced into mVideoList every sixth slot by a 3-second loop. mVideoList is the
 * one list that the pager adapter, paging and ad insertion all read and change.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.cytalin.ex.feedad.HTNativeExpressAd;
import com.cytalin.ex.listener.FeedVideoListener;
import com.cytalin.ex.listener.InterstitialListener;
import com.cytalin.htsdk.HTFeedVideo;
import com.cytalin.htsdk.HTInterstitial;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.DKPlayerUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.playercache.PreloadManager;
import com.cytalin.mfqd.common.commonutil.playercache.ProxyVideoCacheManager;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.model.network.request.VideoListRequestVo;
import com.cytalin.mfqd.model.network.response.VideoListResponseData;
import com.cytalin.mfqd.model.network.response.VideoListResponseVo;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.VerticalViewPager;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.TikTokController;
import com.cytalin.mfqd.view.main.adapter.recyclerview.TiktokListAdapter;
import com.cytalin.mfqd.view.main.adapter.viewpager.TiktokAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TiktokDetailActivity extends BaseActivity {
    private VerticalViewPager mViewPager;
    private TiktokAdapter mTiktokAdapter;
    /**
     * Entries shown by the pager; videoType 0 is a video and any other value is shown in the ad
     * view. The list is passed to TiktokAdapter and grows as pages load and ads are inserted.
     */
    private List<TiktokBean> mVideoList = new ArrayList<>();
    /**
     * Position of the page the player was last moved into; only startPlay sets it, and
     * onPageSelected ignores a selection equal to it.
     */
    private int mCurPos;
    protected VideoView mVideoView;
    private TikTokController mController;
    private PreloadManager mPreloadManager;
    /**
     * Taken from the last response; once true, initAutoRefresh requests no further page.
     */
    private boolean is_all;
    /**
     * Cleared when a request is sent and set again in applyData, so at most one page request is in
     * flight.
     */
    private boolean canRequest = true;
    /**
     * Paging cursor sent as the request's time: the time of the last video entry in mVideoList.
     */
    private String mTime = "";
    @BindView(R.id.fl_tiktokdetail_root)
    FrameLayout fl_tiktokdetail_root;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok_detail;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected void initView() {
        unableSwipeBack();

        // isFirstBool picks both the source list here and the is_collect value used later in
        // videoList, so the two stay consistent.
        if (mCommonExtraData.isFirstBool()) {
            mVideoList.addAll(TiktokListAdapter.sHomeTiktokBeans);
        } else {
            mVideoList.addAll(TiktokListAdapter.sShouCangTiktokBeans);
        }

        initViewPager();

        initVideoView();

        mPreloadManager = PreloadManager.getInstance(this);

        // Index of the entry the user opened; the pager jumps there before anything plays.
        int firstInt = mCommonExtraData.getFirstInt();
        mViewPager.setCurrentItem(firstInt);

        // startPlay looks for a matching child view, which does not exist until the pager has laid
        // out that item, so the first play is posted to run after layout.
        mViewPager.post(() -> startPlay(firstInt));
        setNeedShowProgress(false);

        initHTInterstitial();
        initHTNativeExpressAd();
    }

    @Override
    protected int getTitleResId() {
        return R.string.empty;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }


    /**
     * Requests the next page when fewer than six entries remain from curPosition to the end: with
     * 20 entries, position 15 leaves 5 and triggers a request, while position 14 leaves 6 and does
     * not. Nothing happens once is_all is set or while a request is pending.
     */
    private void initAutoRefresh(int curPosition) {
        if (checkList(mVideoList)) {
            int remaining = mVideoList.size() - curPosition;
            if (remaining < 6 && !is_all) {
                if (canRequest) {
                    // The cursor is the last video's time; an ad entry at the end has none.
                    int last = mVideoList.size() - 1;
                    while (last > 0 && mVideoList.get(last).getVideoType() != 0) last--;
                    mTime = mVideoList.get(last).getTime();
                    videoList();
                }
            }
        }
    }

    /**
     * Sends one page request for 20 entries with v_type_id 6 after mTime. Logged-in users hit
     * receive/vod/list with is_collect 0 for the home list or 2 for the other list; otherwise
     * vod/list is used with is_collect 0. Both routes end in applyData.
     */
    private void videoList() {
        if (canRequest) {
            canRequest = false;
            if (LoginUtil.isLogin(this, false)) {
                VideoListRequestVo videoListRequestVo = new VideoListRequestVo(this);
                if (mCommonExtraData.isFirstBool()) {
                    videoListRequestVo.setIs_collect(0);
                } else {
                    videoListRequestVo.setIs_collect(2);
                }
                videoListRequestVo.setPage_size(20);
                videoListRequestVo.setV_type_id(6);
                videoListRequestVo.setTime(mTime);
                requestData("receive/vod/list", getNetWorkManager().videoListLogined(getRequestBody(videoListRequestVo)), o -> applyData(o));

            } else {
                VideoListRequestVo videoListRequestVo = new VideoListRequestVo(this);
                videoListRequestVo.setIs_collect(0);
                videoListRequestVo.setPage_size(20);
                videoListRequestVo.setV_type_id(6);
                videoListRequestVo.setTime(mTime);
                requestData("vod/list", getNetWorkManager().videoList(getRequestBody(videoListRequestVo)), o -> applyData(o));
            }
        }
    }

    /**
     * Parses the response in two steps, because its data field is itself a JSON string, then
     * appends the new videos after any inserted ads and hands the whole list back to the adapter.
     * canRequest is reset first, so even a response without usable data allows the next request.
     */
    private void applyData(Object o) {
        canRequest = true;
        VideoListResponseVo videoListResponseVo = JsonUtil.response2Bean(o, VideoListResponseVo.class);
        if (checkObject(videoListResponseVo)) {
            String data = videoListResponseVo.getData();
            if (checkString(data)) {
                VideoListResponseData videoListResponseData = JsonUtil.responseData2Bean(data, VideoListResponseData.class);
                if (checkObject(videoListResponseData)) {
                    is_all = videoListResponseData.isIs_all();
                    List<TiktokBean> list = videoListResponseData.getList();
                    mVideoList.addAll(list);
                    mTiktokAdapter.setData(mVideoList);
                }
            }
        }
    }

    /**
     * Builds the single looping player and its TikTokController; startPlay moves this one instance
     * between pages instead of creating one per page.
     */
    private void initVideoView() {
        //1，创建视频播放器
        mVideoView = new VideoView<>(this);

        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        //2，创建viewpager
        mViewPager = findViewById(R.id.vvp);
        // Keeps two pages on each side attached, so neighbouring pages exist as children when
        // startPlay searches for them.
        mViewPager.setOffscreenPageLimit(2);

        mTiktokAdapter = new TiktokAdapter(mVideoList, this);
        mViewPager.setAdapter(mTiktokAdapter);

        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //3，添加翻页监听器
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Direction of the current swipe, passed to the preload manager; true when the pager
            // scrolls toward a lower index than the page the drag began on.
            private boolean mIsReverseScroll;
            // Page index captured when a drag starts.
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    return;
                }
                // ViewPager reports the leftmost visible page as position, so a value below
                // mCurItem means the user is scrolling back.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A selection that startPlay has already handled, such as the initial item, is
                // skipped.
                if (position == mCurPos)
                    return;

                startPlay(position);

                initAutoRefresh(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mCurItem = mViewPager.getCurrentItem();
                        break;
                }

                // Preloading is paused while dragging or settling and resumed when the pager goes
                // idle, but only when the entry at the drag's start page is a video.
                TiktokBean tiktokBean = mVideoList.get(mCurItem);
                if (tiktokBean.getVideoType() == 0) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                    } else {
                        mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                    }
                }
            }
        });

    }

    private void startPlay(int position) {

        // Pager children are not ordered by adapter position, so each child's tag holder is
        // checked for the requested position; if none matches, nothing changes and mCurPos keeps
        // its old value.
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {

            View itemView = mViewPager.getChildAt(i);
            TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) itemView.getTag();

            if (viewHolder.mPosition != position) continue;

            // The shared player is stopped and detached from the previous page before it is added
            // here, since a view can have only one parent.
            mVideoView.release();
            DKPlayerUtil.removeViewFormParent(mVideoView);

            // Both views are hidden first, then only the one matching the entry's type is shown.
            viewHolder.mTikTokView.setVisibility(View.GONE);
            viewHolder.mFeedVideoAdView.setVisibility(View.GONE);


            TiktokBean tiktokBean = mVideoList.get(position);
            if (mVideoList.get(position).getVideoType() == 0) {
                viewHolder.mTikTokView.setVisibility(View.VISIBLE);

                // The entry's vurl goes through mPreloadManager, which supplies the URL actually
                // played.
                String playUrl = mPreloadManager.getPlayUrl(tiktokBean.getVurl());
                mVideoView.setUrl(playUrl);

                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 puts the player beneath the page's other children in the container.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);

                mVideoView.start();

                mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayStateChanged(int playState) {
                        // show the interstitial once playback is paused on the shown screen, not
                        // when onPause pauses it
                        if (playState == VideoView.STATE_PAUSED && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            showHTInterstitial();
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                    }
                });


            } else {
                // Ad entries get the ad view, fed with the entry itself; the player stays detached
                // on these pages.
                viewHolder.mFeedVideoAdView.setVisibility(View.VISIBLE);
                viewHolder.mFeedVideoAdView.setData(tiktokBean);
            }

            mCurPos = position;
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player and the interstitial follow the activity lifecycle; interstitial stays null
        // when isShowAd(3) returned false.
        if (mVideoView != null)
            mVideoView.resume();

        if (interstitial != null)
            interstitial.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null)
            mVideoView.pause();

        if (interstitial != null)
            interstitial.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null)
            mVideoView.release();

        if (interstitial != null)
            interstitial.onDestory();

        if (feedVideo != null)
            feedVideo.onDestory();

        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(this);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity closes only when the player does not
        // consume it.
        if (mVideoView != null && mVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    ///////////////////////////////////////////////////////

    HTInterstitial interstitial;

    /**
     * Runs only when CommonRequestManager.isShowAd(3) is true. Closing the ad restarts the paused
     * video, and after the first load the 20-second reload loop starts.
     */
    private void initHTInterstitial() {
        if (CommonRequestManager.isShowAd(3)) {

            interstitial = new HTInterstitial(TiktokDetailActivity.this, Constants.interstitialADID,
                    "", new InterstitialListener() {

                @Override
                public void onInterstitialAdReady() {

                }

                @Override
                public void onInterstitialAdFailed(String error) {

                }

                @Override
                public void onInterstitialAdShow() {

                }

                @Override
                public void onInterstitialAdClick() {

                }

                @Override
                public void onInterstitialAdClose() {
                    if (checkObject(mVideoView)) {
                        mVideoView.start();
                    }
                }
            });

            interstitial.loadInterstitialAd();

            looperInterstitialAd();
        }
    }

    private void showHTInterstitial() {
        // Does nothing until an ad has finished loading, so a pause before then shows no ad.
        if (checkObject(interstitial) && interstitial.isInterstitialAdReady()) {
            interstitial.showInterstitialAd(TiktokDetailActivity.this);
        }
    }

    private void looperInterstitialAd() {
        // Every 20 000 ms, an ad that is not ready is reloaded. The task reposts itself until the
        // activity is destroyed.
        mViewPager.postDelayed(() -> {
            if (isDestroyed()) return;
            if (!interstitial.isInterstitialAdReady()) {
                runOnUiThread(() -> interstitial.loadInterstitialAd());
            }
            looperInterstitialAd();
        }, 20 * 1000);
    }

    /////////////////////////////////////////////////

    HTFeedVideo feedVideo;

    /**
     * Runs only when isShowAd(2) is true. Each load callback renders every returned ad, places the
     * ones already rendered and starts a 3-second loop.
     */
    private void initHTNativeExpressAd() {
        if (CommonRequestManager.isShowAd(2)) {

            feedVideo = new HTFeedVideo(TiktokDetailActivity.this, Constants.feedVideoADID, new FeedVideoListener() {
                @Override
                public void onNativeExpressAdLoad(List<HTNativeExpressAd> ads) {
                    // Ads are added to pendingAds only in onRenderSuccess. If none have rendered yet,
                    // applyFeedAdData finds nothing now, and the 3-second loop places them later.
                    if (pendingAds != null) {
                        pendingAds.clear();
                    }

                    for (HTNativeExpressAd ad : ads) {
                        ad.setCanInterruptVideoPlay(true);
                        ad.setExpressInteractionListener(new HTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                pendingAds.add(ad);
                            }

                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {

                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {

                            }
                        });

                        // Rendering reports back through onRenderSuccess, which queues the ad in
                        // pendingAds.
                        ad.render();
                    }

                    applyFeedAdData();

                    looperHTFeedVideo();
                }

                @Override
                public void onError(String error) {

                }

            }, fl_tiktokdetail_root);
            feedVideo.loadAD();
        }
    }

    //每隔3秒刷新一次信息流广告
    private void looperHTFeedVideo() {
        // This also places ads once more pages have loaded, since insertion waits for the list to
        // reach nextAdPosition.
        fl_tiktokdetail_root.postDelayed(() -> {
            if (isDestroyed()) return;
            applyFeedAdData();
            looperHTFeedVideo();
        }, 3000);
    }

    /**
     * Index in mVideoList where the next ad goes. It starts at 5 and grows by 6, because each
     * insertion shifts later entries by one, leaving five entries between ads: 5, 11, 17 and so
     * on.
     */
    int nextAdPosition = 5;
    /**
     * Ads that have rendered but are not yet in mVideoList.
     */
    private List<HTNativeExpressAd> pendingAds = new ArrayList<>();

    /**
     * Set when this call inserted at least one ad, so the adapter is refreshed only then.
     */
    boolean needNotify = false;

    /**
     * Moves rendered ads into mVideoList while the next slot lies within the list; a
     * nextAdPosition equal to the size appends at the end. With 20 entries and two pending ads,
     * the ads land at 5 and 11 and nextAdPosition becomes 17. Ads that do not fit stay pending for
     * a later call.
     */
    private void applyFeedAdData() {
        needNotify = false;
        if (checkList(pendingAds)) {
            Iterator<HTNativeExpressAd> iterator = pendingAds.iterator();
            while (iterator.hasNext() && checkList(pendingAds) && nextAdPosition <= mVideoList.size()) {

                needNotify = true;

                HTNativeExpressAd ad = iterator.next();
                ad.setCanInterruptVideoPlay(true);

                TiktokBean adEntry = new TiktokBean();
                adEntry.setVideoType(1);
                adEntry.setAd(ad);
                mVideoList.add(nextAdPosition, adEntry);

                nextAdPosition += 6;

                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
            }


            runOnUiThread(() -> {
                if (needNotify) {
                    mTiktokAdapter.setData(mVideoList);
                }

                // Once every pending ad is placed, another batch is requested; this check runs
                // only when the call began with pending ads.
                if (!checkList(pendingAds)) {
                    feedVideo.loadAD();
                }
            });
        }
    }

}
