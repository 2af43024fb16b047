/*
 * Shows the about screen without a presenter: once the layout is bound, initView writes a fixed
 * prefix followed by the version name from CommonUtil into the version text view.
 */
package com.cytalin.mfqd.view.main.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.CommonUtil;
import com.cytalin.mfqd.view.BaseActivity;

public class AboutMeActivity extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView() {
        setText(tv_version, "魔方趣点 V" + CommonUtil.getVersionName());
    }

    @Override
    protected int getTitleResId() {
        return R.string.guanyuwomenactivity_title;
    }

}
