/*
 * Lists questions fetched from the server. The layout holds an empty container and initView does
 * nothing; lazyRequest sends the problem_list request and, when the response arrives, turns each
 * entry into a WenTiView appended to that container in response order.
 */
package com.cytalin.mfqd.view.main.activity;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.model.network.response.ProblemListResponseData;
import com.cytalin.mfqd.model.network.response.ProblemListResponseVo;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.custom.WenTiView;

import java.util.List;

public class ChangJianWenTiActivity extends BaseActivity {
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chang_jian_wen_ti;
    }

    @Override
    protected int getTitleResId() {
        return R.string.changjianwentiactivity_title;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyRequest() {
        // A null response object, a list that checkList rejects, or a null entry is skipped
        // silently, so an empty list leaves the screen blank. Rows are appended without clearing
        // the container, so each handled response adds to what is already shown.
        requestData("problem_list", getNetWorkManager().problem_list(), response -> {
            ProblemListResponseVo problemListResponseVo = JsonUtil.response2Bean(response, ProblemListResponseVo.class);
            if (checkObject(problemListResponseVo)) {
                List<ProblemListResponseData> problemListResponseDataList = problemListResponseVo.getData();
                if (checkList(problemListResponseDataList)) {
                    for (ProblemListResponseData problemListResponseData : problemListResponseDataList) {
                        if (checkObject(problemListResponseData)) {
                            mLlContainer.addView(new WenTiView(this).setData(problemListResponseData));
                        }
                    }
                }
            }
        });
    }
}
