/*
 * Shows a video's comments in a bottom sheet, loads them page by page from the server, and lets a
 * logged-in user post a new one. The constructor builds the views, attaches the scroll listener
 * and fetches the first page with index 0. Each later page uses the id of the last loaded comment
 * as its cursor, and canRequest blocks a second fetch while one is in flight. A posted comment
 * goes to the top of the shared list, and the count rises on both the passed video bean and the
 * passed TextView.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DensityUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.model.bean.entity.TikTokCommentData;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.model.network.request.CommentRequestVo;
import com.cytalin.mfqd.model.network.request.DiscussRequestVo;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.model.network.response.TikTokCommentResponseData;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.customview.custom.TikTokPingLunDialog;
import com.cytalin.mfqd.view.main.adapter.recyclerview.TikTokCommentListAdapter;

import java.util.ArrayList;

public class TikTokCommentListDialog extends BottomSheetDialog {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private EmptyView mEmptyView;

    /**
     * Last offset from onSlide, read when the sheet starts settling to decide whether a downward
     * drag closes the dialog.
     */
    private float lastSlideOffset = 0;
    TiktokBean tiktokBean;
    private TikTokCommentListAdapter mTikTokCommentListAdapter;
    /**
     * Paging cursor sent as index: 0 for the first page, then the id of the last item in
     * mDataList.
     */
    private int mIndex = 0;
    private boolean canRequest = true;
    private ArrayList<TikTokCommentData> mDataList = new ArrayList<>();
    /**
     * Taken from the server's is_all flag; once true, scrolling asks for no more pages.
     */
    private boolean mIsAll;
    TextView pingLunShu;
    private TikTokPingLunDialog mInputTextMsgDialog;//发评论框
    private LinearLayoutManager mLinearLayoutManager;

    public TikTokCommentListDialog(@NonNull Context context, TiktokBean tiktokBean,final TextView pingLunShu) {
        super(context, R.style.tiktok_comment_dialog);
        mContext = context;
        this.tiktokBean = tiktokBean;
        this.pingLunShu = pingLunShu;
        initView();
        initAutoRefresh();
        comment();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_tiktok_comment_list, null);
        contentView.findViewById(R.id.dialog_bottomsheet_iv_close).setOnClickListener(v -> {
            dismiss();
        });

        //发评论
        contentView.findViewById(R.id.rl_pinglun).setOnClickListener(v -> {
            if (LoginUtil.isLogin(mContext, true)) {
                if (mInputTextMsgDialog == null) {
                    mInputTextMsgDialog = new TikTokPingLunDialog(mContext, R.style.dialog_center);
                }
                // The input dialog is created once and kept; its send listener is set again on
                // every tap.
                mInputTextMsgDialog.setOnTextSendListener(new TikTokPingLunDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        discuss(msg, tiktokBean.getId());
                    }

                    @Override
                    public void dismiss() {
                    }
                });
                mInputTextMsgDialog.show();
            }
        });

        mEmptyView = contentView.findViewById(R.id.empty_view);
        mEmptyView.setReloadText("暂无评论");

        mRecyclerView = contentView.findViewById(R.id.recyclerView);
        mTikTokCommentListAdapter = new TikTokCommentListAdapter(mContext, R.layout.item_tiktok_comment);
        mRecyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mTikTokCommentListAdapter);

        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        // The behavior belongs to the container that setContentView placed contentView in, so it
        // is looked up through the parent and only after setContentView.
        final BottomSheetBehavior dialogBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        dialogBehavior.setPeekHeight(DensityUtil.dp2px(500));
        dialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding is turned back into collapsing, so the sheet cannot be swiped away
                // through the hidden state; closing by drag goes through the settling check
                // instead.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // Offsets below zero mean the sheet sits below its collapsed height, down to
                    // -1 when hidden; releasing after dragging more than 28% of the peek height
                    // down, e.g. at -0.3, dismisses.
                    if (lastSlideOffset <= -0.28) {
                        dismiss();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                lastSlideOffset = slideOffset;
            }
        });
    }

    /**
     * Posts msg for the video and, only on a successful response, shows it locally without
     * reloading the list.
     */
    final void discuss(String msg, int videoId) {
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        DiscussRequestVo requestVo = new DiscussRequestVo();
        requestVo.setMsg(msg);
        requestVo.setV_id(videoId);
        iBasePresenter.requestData("vod/discuss", iBasePresenter.getNetWorkManager().discuss(iBasePresenter.getRequestBody(requestVo)), data -> {
            ResponseVo responseVo = JsonUtil.response2Bean(data, ResponseVo.class);
            if (responseVo != null && responseVo.isSucceed()) {

                // The local entry gets id 0 and the label "刚刚"; because the paging cursor comes
                // from the last item, putting it at the head does not change the next page
                // request.
                TikTokCommentData newComment = new TikTokCommentData();
                newComment.setIcon_url(LoginUtil.getIcon());
                newComment.setId(0);
                newComment.setU_name(LoginUtil.getMyName());
                newComment.setTime("刚刚");
                newComment.setMsg(msg);

                mDataList.add(0, newComment);
                mTikTokCommentListAdapter.setData(mDataList);

                mRecyclerView.smoothScrollToPosition(0);


                refreshEmptyView();
                ToastUtils.show("评论成功");
                // Both the shared bean and the caller's TextView are raised by one, e.g. 12
                // becomes 13, so the screen behind the sheet shows the new total.
                int discussCount = tiktokBean.getDiscuss()+1;
                tiktokBean.setDiscuss(discussCount);
                pingLunShu.setText(discussCount+"");

            }
        });
    }

    private void initAutoRefresh() {
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                // Checked on each scroll state change: with 20 items and position 12 last visible,
                // 20 - 12 = 8 < 10 fetches the next page; an empty list, a finished list or a
                // request in flight stops it.
                if (mDataList != null && mDataList.size() > 0 && mDataList.size() - lastPosition < 10 && !mIsAll && canRequest) {
                    mIndex = mDataList.get(mDataList.size() - 1).getId();
                    comment();
                }
            }
        });
    }

    /**
     * Fetches one page starting at mIndex and appends it; with a null bean nothing is requested
     * and canRequest keeps its value.
     */
    private void comment() {
        if (tiktokBean != null) {
            canRequest = false;
            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
            CommentRequestVo requestVo = new CommentRequestVo();
            requestVo.setIndex(mIndex);
            requestVo.setVod_id(tiktokBean.getId());
            iBasePresenter.requestData("vod/comment", iBasePresenter.getNetWorkManager().comment(iBasePresenter.getRequestBody(requestVo)), data -> {
                // Set back before parsing, so even an unusable response lets the next scroll try
                // again.
                canRequest = true;
                OnlyStringResponseVo responseVo = JsonUtil.response2Bean(data, OnlyStringResponseVo.class);
                if (responseVo != null) {
                    String responseData = responseVo.getData();
                    if (!TextUtils.isEmpty(responseData)) {


                        TikTokCommentResponseData listResponseVo = JsonUtil.responseData2Bean(responseData, TikTokCommentResponseData.class);
                        if (listResponseVo != null) {
                            mIsAll = listResponseVo.isIs_all();
                            ArrayList<TikTokCommentData> dataList = listResponseVo.getList();
                            // Pages are appended in arrival order and the adapter receives the
                            // whole list each time.
                            mDataList.addAll(dataList);
                            mTikTokCommentListAdapter.setData(mDataList);
                        }
                    }
                }
                // Runs whether or not anything was added, so an empty first page shows the "暂无评论"
                // view.
                refreshEmptyView();

            });
        }

    }

    private void refreshEmptyView() {
        if (mDataList == null || mDataList.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
