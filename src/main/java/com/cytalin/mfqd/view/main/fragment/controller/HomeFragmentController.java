/*
 * Each showFragment call first broadcasts a release event, then in one transaction hides the
 * current fragment and either adds the category's new fragment or shows its cached one, and
 * finally records it as current. Only VideoListFragment instances get arguments ("videoId" and
 * "position"); the fragment for id 6 is built with none. Cached fragments are looked up by
 * category id alone, so a different position passed on a later call for the same id has no effect.
 */
package com.cytalin.mfqd.view.main.fragment.controller;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.view.main.fragment.TiktokListFragment;
import com.cytalin.mfqd.view.main.fragment.VideoListFragment;

/**
 * 首页视频分类的fragment切换：小视频分类显示TiktokListFragment，其他分类显示VideoListFragment。
 * 每个分类的fragment第一次显示时创建，之后只做显示和隐藏
 */
public class HomeFragmentController {

    /**
     * 小视频分类的id，TiktokListFragment固定请求这个分类
     */
    private static final int TIKTOK_TYPE_ID = 6;

    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    /**
     * Keyed by category id. An entry is put in the same call that adds its fragment, so a non-null
     * entry means the fragment is already in the container.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<>();
    /**
     * Null until the first showFragment call; it is then the fragment hidden at the start of the
     * next switch.
     */
    private Fragment mCurrentFragment;

    public HomeFragmentController(FragmentActivity activity, int containerId) {
        mFragmentManager = activity.getSupportFragmentManager();
        mContainerId = containerId;
    }

    /**
     * @param id       分类id
     * @param position 分类在标题栏中的位置
     */
    public void showFragment(int id, int position) {
        // A playing inline video stops when the category changes.
        EventUtil.sendEvent("VideoListFragment_releaseVideoView");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        Fragment fragment = mFragments.get(id);
        if (fragment == null) {
            if (id == TIKTOK_TYPE_ID) {
                fragment = new TiktokListFragment();
            } else {
                fragment = new VideoListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("videoId", id);
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
            }
            mFragments.put(id, fragment);
            // A newly added fragment is visible without a show call, which is why show is only
            // needed in the cached branch.
            transaction.add(mContainerId, fragment);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity has saved its
        // state; the commit is scheduled, while mCurrentFragment is updated at once.
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }
}
