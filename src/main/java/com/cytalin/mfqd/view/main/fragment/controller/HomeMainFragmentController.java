package com.cytalin.mfqd.view.main.fragment.controller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cytalin.mfqd.view.main.fragment.HomeMainFragment;
import com.cytalin.mfqd.view.main.fragment.HomeMakeMoneyFragment;
import com.cytalin.mfqd.view.main.fragment.HomeMeFragment;

/**
 * 首页底部三个tab的fragment切换：0首页 1赚钱 2我的。
 * 每个fragment第一次显示时创建，之后只做显示和隐藏
 */
public class HomeMainFragmentController {

    /**
     * 当前选中的tab，各fragment在onResume时据此判断自己是否在前台
     */
    public static int mSelectedPosition = 0;

    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private final Fragment[] mFragments = new Fragment[3];

    public HomeMainFragmentController(FragmentActivity activity, int containerId) {
        mFragmentManager = activity.getSupportFragmentManager();
        mContainerId = containerId;
    }

    public void showFragment(int position) {
        // Set before the transaction, so the fragment's first onResume already sees it.
        mSelectedPosition = position;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (mFragments[position] == null) {
            mFragments[position] = createFragment(position);
            transaction.add(mContainerId, mFragments[position]);
        } else {
            transaction.show(mFragments[position]);
        }
        transaction.commitAllowingStateLoss();
    }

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
