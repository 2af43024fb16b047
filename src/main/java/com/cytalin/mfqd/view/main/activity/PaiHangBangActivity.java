/*
 * Shows two leaderboards taken from one user/rank request: the c_rank list and the m_rank list.
 * rank() parses the answer into mRankResponseData and calls applyData. The two tab clicks switch
 * isSelectShouYi and call applyData again without a new request. applyData fills a podium from the
 * first three entries (index 0 in the middle, 1 on the left, 2 on the right) and a bottom line
 * with the user's own rank and total. The entries after the first three go to the list adapter.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.model.bean.entity.RankData;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.model.network.response.RankResponseData;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.ListViewInScroll;
import com.cytalin.mfqd.view.main.adapter.listview.PaiHangBangAdapter;

import java.util.ArrayList;

/**
 * 排行榜
 */
public class PaiHangBangActivity extends BaseActivity {

    /**
     * true selects the c_rank board, so the first applyData after the request shows that board.
     */
    private boolean isSelectShouYi = true;

    @BindView(R.id.iv_middle)
    ImageView mIvMiddle;
    @BindView(R.id.iv_middle_up)
    TextView mIvMiddleUp;
    @BindView(R.id.iv_middle_down)
    TextView mIvMiddleDown;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left_up)
    TextView mTvLeftUp;
    @BindView(R.id.tv_left_down)
    TextView mTvLeftDown;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_right_up)
    TextView mIvRightUp;
    @BindView(R.id.iv_right_down)
    TextView mIvRightDown;
    @BindView(R.id.tv_bottom_left)
    TextView mTvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView mTvBottomRight;
    @BindView(R.id.lvis_listview)
    ListViewInScroll lvis_listview;
    @BindView(R.id.view_shoutu)
    View view_shoutu;
    @BindView(R.id.view_shouyi)
    View view_shouyi;

    PaiHangBangAdapter mPaiHangBangAdapter;
    /**
     * Last parsed answer, kept so that a tab switch can redraw without a request; while it is
     * null, applyData does nothing.
     */
    private RankResponseData mRankResponseData;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pai_hang_bang;
    }

    @Override
    protected int getTitleResId() {
        return R.string.paihangbangactivity_title;
    }

    @Override
    protected void initView() {
        initList();
        rank();
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }

    /**
     * 初始化列表
     */
    private void initList() {
        mPaiHangBangAdapter = new PaiHangBangAdapter(this, R.layout.item_paihangbang);
        lvis_listview.setAdapter(mPaiHangBangAdapter);
    }

    /**
     * Each tab sets its own indicator to white and the other's to color_touming. A click before
     * rank() answers only changes the flag, and the saved choice is used once data arrives.
     */
    @OnClick({R.id.ll_shouyibang, R.id.ll_shoutubang})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shouyibang:
                view_shouyi.setBackgroundResource(R.color.white);
                view_shoutu.setBackgroundResource(R.color.color_touming);
                isSelectShouYi = true;
                applyData();
                break;
            case R.id.ll_shoutubang:
                view_shoutu.setBackgroundResource(R.color.white);
                view_shouyi.setBackgroundResource(R.color.color_touming);
                isSelectShouYi = false;
                applyData();
                break;
            default:
                break;
        }
    }

    /**
     * 排行榜数据
     */
    private void rank() {
        // Sent once from initView; nothing in this class sends it again.
        requestData("user/rank", getNetWorkManager().rank(),
                o -> {
                    OnlyStringResponseVo responseVo = JsonUtil.response2Bean(o, OnlyStringResponseVo.class);
                    if (checkObject(responseVo)) {
                        String data = responseVo.getData();
                        if (checkString(data)) {
                            mRankResponseData = JsonUtil.responseData2Bean(data, RankResponseData.class);
                            if (checkObject(mRankResponseData)) {
                                // Draws whichever board isSelectShouYi points at when the answer
                                // arrives.
                                applyData();
                            }
                        }
                    }
                });
    }

    /**
     * Redraws the podium, bottom line and list for the chosen board from mRankResponseData.
     */
    private void applyData() {
        if (checkObject(mRankResponseData)) {
            if (isSelectShouYi) {
                ArrayList<RankData> rankList = mRankResponseData.getC_rank();
                // The podium is filled only when at least three entries exist; with fewer, the
                // podium keeps whatever it showed before, though the bottom line and list are
                // still updated.
                if (checkList(rankList) && rankList.size() >= 3) {
                    RankData middleRankData = rankList.get(0);
                    loadCircleImage(mIvMiddle, middleRankData.getIcon());
                    setText(mIvMiddleUp, middleRankData.getU_name());
                    // A mod of 1 shows the count through NumberUtil.coin2RMB with 元; any other
                    // value shows the raw count with 金币. The same rule repeats for the left and
                    // right slots.
                    if (1 == middleRankData.getMod()) {
                        setText(mIvMiddleDown, NumberUtil.coin2RMB(middleRankData.getCount()) + "元");
                    } else {
                        setText(mIvMiddleDown, middleRankData.getCount() + "金币");
                    }

                    RankData leftRankData = rankList.get(1);
                    loadCircleImage(mIvLeft, leftRankData.getIcon());
                    setText(mTvLeftUp, leftRankData.getU_name());
                    if (1 == leftRankData.getMod()) {
                        setText(mTvLeftDown, NumberUtil.coin2RMB(leftRankData.getCount()) + "元");
                    } else {
                        setText(mTvLeftDown, leftRankData.getCount() + "金币");
                    }

                    RankData rightRankData = rankList.get(2);
                    loadCircleImage(mIvRight, rightRankData.getIcon());
                    setText(mIvRightUp, rightRankData.getU_name());
                    if (1 == rightRankData.getMod()) {
                        setText(mIvRightDown, NumberUtil.coin2RMB(rightRankData.getCount()) + "元");
                    } else {
                        setText(mIvRightDown, rightRankData.getCount() + "金币");
                    }
                }
                // The user's own rank and total come from top-level fields of the answer, not from
                // the list.
                setText(mTvBottomLeft, "您当前排名 " + mRankResponseData.getMy_c_rank_id());
                setText(mTvBottomRight, "总收益 " + NumberUtil.coin2RMB(mRankResponseData.getMy_count()) + "元");
                // The rows are copied so that removing the podium entries leaves
                // mRankResponseData's list whole for the next tab switch.
                ArrayList<RankData> listRows = new ArrayList<>();
                listRows.addAll(rankList);
                // E.g. 10 entries put 0 to 2 on the podium and 7 in the list; the removal runs
                // only when there are more than three entries, so with exactly three all of them
                // stay in the list.
                if (checkList(listRows) && listRows.size() > 3) {
                    listRows.remove(0);
                    listRows.remove(0);
                    listRows.remove(0);
                }
                mPaiHangBangAdapter.setData(listRows, true);
            } else {
                // This board shows each entry's member count with 人 and has no mod check.
                ArrayList<RankData> rankList = mRankResponseData.getM_rank();
                if (checkList(rankList) && rankList.size() >= 3) {
                    RankData middleRankData = rankList.get(0);
                    loadCircleImage(mIvMiddle, middleRankData.getIcon());
                    setText(mIvMiddleUp, middleRankData.getU_name());
                    setText(mIvMiddleDown, middleRankData.getMembers() + "人");

                    RankData leftRankData = rankList.get(1);
                    loadCircleImage(mIvLeft, leftRankData.getIcon());
                    setText(mTvLeftUp, leftRankData.getU_name());
                    setText(mTvLeftDown, leftRankData.getMembers() + "人");

                    RankData rightRankData = rankList.get(2);
                    loadCircleImage(mIvRight, rightRankData.getIcon());
                    setText(mIvRightUp, rightRankData.getU_name());
                    setText(mIvRightDown, rightRankData.getMembers() + "人");
                }
                // Uses the m_rank fields of the answer for the user's own rank and member total.
                setText(mTvBottomLeft, "您当前排名 " + mRankResponseData.getMy_m_rank_id());
                setText(mTvBottomRight, "总收徒 " + mRankResponseData.getMy_members() + "人");
                // Copied for the same reason as the other board: the stored list must keep its
                // first three entries.
                ArrayList<RankData> listRows = new ArrayList<>();
                listRows.addAll(rankList);
                if (checkList(listRows) && listRows.size() > 3) {
                    listRows.remove(0);
                    listRows.remove(0);
                    listRows.remove(0);
                }
                mPaiHangBangAdapter.setData(listRows, false);
            }
        }
    }
}
