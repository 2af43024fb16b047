/*
 * Shows one fragment that is chosen at runtime. initView reads a fragment class name and a title
 * from the launching intent, builds that class with the intent's extras as its arguments and puts
 * it in the content frame. It then sets the title bar, and hides the bar when no title was passed.
 */
package com.cytalin.mfqd.view.main.activity.common;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.customutil.TopUtil;
import com.cytalin.mfqd.view.BaseActivity;

public class CommonFragmentActivity extends BaseActivity {
    protected Fragment mFragment;

    private FragmentTransaction mTransaction;

    private String className, title;

    /**
     * Launching intents must use these keys, and the fragment also sees both of them in its
     * arguments.
     */
    public static String EXTRA_FRAGMENT_TYPE = "fragment_type", EXTRA_TITLE = "title";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected void initView() {
        className = getIntent().getStringExtra(EXTRA_FRAGMENT_TYPE);
        title = getIntent().getStringExtra(EXTRA_TITLE);

        mFragment = getFragment(className);
        mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.content_frame, mFragment);
        mTransaction.commit();

        TopUtil.setTitle(this, title);

        if (TextUtils.isEmpty(title)) {
            gone(findViewById(R.id.ll_title_root));
        }
    }

    /**
     * Returns null for an empty or missing name; subclasses may override it to choose the fragment
     * another way.
     */
    protected Fragment getFragment(String fragmentClassName) {
        if (TextUtils.isEmpty(fragmentClassName))
            return null;
        return Fragment.instantiate(this, fragmentClassName, getIntent().getExtras());
    }
}
