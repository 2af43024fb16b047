/*
 * Every showFragment call runs one transaction over all three slots. Empty slots are filled and
 * added, the chosen slot is shown with its lifecycle capped at RESUMED, and every other slot is
 * hidden and capped at STARTED. Hidden tabs therefore stay started but paused. The static
 * mSelectedPosition is shared by all instances of this controller.
 */
package com.cytalin.mfqd.view.main.fragment.controller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.view.main.fragment.HomeMainFragment;
import com.cytalin.mfqd.view.main.fragment.HomeMakeMoneyFragment;
import com.cytalin.mfqd.view.main.fragment.HomeMeFragment;

/**
 * 首页底部三个tab的fragment切换：0首页 1赚钱 2我的。
 * 三个fragment在第一次切换时一起创建（我的页面登录后保存用户资料），之后只做显示和隐藏
 */
public class HomeMainFragmentController {

    /**
     * 当前选中的tab，各fragment在onResume时据此判断自己是否在前台
     */
    public static int mSelectedPosition = 0;

    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    /**
     * One slot per tab, indexed by position. A slot is filled only once, so later calls reuse the
     * same instances.
     */
    private final Fragment[] mFragments = new Fragment[3];

    public HomeMainFragmentController(FragmentActivity activity, int containerId) {
        mFragmentManager = activity.getSupportFragmentManager();
        mContainerId = containerId;
    }

    /**
     * position should be 0, 1 or 2. It is only compared with the loop index, so any other value
     * leaves all three fragments hidden.
     */
    public void showFragment(int position) {
        // Set before the transaction, so the fragment's first onResume already sees it.
        mSelectedPosition = position;
        // A playing inline video stops when the tab changes.
        EventUtil.sendEvent("VideoListFragment_releaseVideoView");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = createFragment(i);
                transaction.add(mContainerId, mFragments[i]);
            }
            // Only the shown fragment is resumed, so its onResume refreshes it each time it is shown.
            if (i == position) {
                transaction.show(mFragments[i]).setMaxLifecycle(mFragments[i], Lifecycle.State.RESUMED);
            } else {
                transaction.hide(mFragments[i]).setMaxLifecycle(mFragments[i], Lifecycle.State.STARTED);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Positions 0 and 1 map to their own fragments; every other value, including 2, falls to the
     * default and yields a HomeMeFragment.
     */
    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new HomeMainFragment();
            case 1:
                return new HomeMakeMoneyFragment();
            default:
                return new HomeMeFragment();
        }
    }
}
