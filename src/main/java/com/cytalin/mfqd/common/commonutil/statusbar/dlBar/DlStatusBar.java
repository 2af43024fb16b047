/*
 * Colors the status bar of a DrawerLayout screen by drawing views under it rather than relying on
 * the window bar color. On API 19 and up the window lets content draw under the bar. A
 * StatusBarView of bar height is inserted as the first child of the drawer's content layout and
 * painted with the color. A second StatusBarView, filled with black at the given alpha, is placed
 * in the activity's content root to darken it. The entry point without an alpha passes zero, so no
 * darkening is applied.
 */
package com.cytalin.mfqd.common.commonutil.statusbar.dlBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cytalin.mfqd.common.commonutil.statusbar.StatusBarUtils;

public class DlStatusBar{

    /**
     * 是否禁用渐变
     */
    public static void setColorNoTranslucentForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int colorPrimary) {
        // Alpha 0 makes the scrim fully transparent, so the bar shows the input colour.
        setColorForDrawerLayout(activity, drawerLayout, colorPrimary, 0);
    }

    /**
     * 是否启用渐变
     */
    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        //低于api19不支持沉浸透明模式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        //大于api21支持修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the window draws the bar background itself; clearing the translucent
            // flag and making the bar transparent lets the placeholder and scrim views show
            // through instead of the system tint.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // On API 19 and 20 only the translucent flag is available, which lets content extend
            // under the bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //在内容布局顶部放置状态栏占位View
        ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);
        // An existing placeholder is recoloured rather than added again, so repeated calls do not
        // stack views. Each call paints the raw colour; the scrim below darkens it.
        if (contentLayout.getChildCount() > 0 && contentLayout.getChildAt(0) instanceof StatusBarView) {
            contentLayout.getChildAt(0).setBackgroundColor(color);
        } else {
            contentLayout.addView(createStatusBarView(activity, color), 0);
        }
        // A LinearLayout stacks the placeholder above its next child, but other layouts overlap
        // them. The second child is therefore pushed down by the bar height plus the layout's top
        // padding; with a 24 px bar and 8 px top padding it gets 32 px.
        if (!(contentLayout instanceof LinearLayout) && contentLayout.getChildAt(1) != null) {
            contentLayout.getChildAt(1).setPadding(contentLayout.getPaddingLeft(), StatusBarUtils.getStatusBarHeight(activity) + contentLayout.getPaddingTop(),
                    contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
        }
        // Requires the DrawerLayout to have at least two children, the second being a ViewGroup
        // drawer.
        ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
        // System window insets are turned off on all three views so they do not add their own
        // bar-height padding on top of the placeholder.
        drawerLayout.setFitsSystemWindows(false);
        contentLayout.setFitsSystemWindows(false);
        contentLayout.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);
        //为DrawerLayout添加蒙版
        addTranslucentView(activity, alpha);
    }


    /**
     * 添加自定义View用来展示状态栏
     */
    private static StatusBarView createStatusBarView(Activity activity, int color) {
        StatusBarView statusBarView = new StatusBarView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    /**
     * The content root's child at index 1 is taken to be the scrim from an earlier call and is
     * only recolored; otherwise a new scrim is appended after the existing content.
     */
    private static void addTranslucentView(Activity activity, int statusBarAlpha) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        if (contentView.getChildCount() > 1) {
            contentView.getChildAt(1).setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else {
            contentView.addView(createTranslucentStatusBarView(activity, statusBarAlpha));
        }
    }

    private static StatusBarView createTranslucentStatusBarView(Activity activity, int alpha) {
        // 绘制一个和状态栏一样高的矩形，并添加到视图中
        StatusBarView statusBarView = new StatusBarView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        return statusBarView;
    }

    /**
     * 计算状态栏颜色
     *
     * @param color 颜色
     * @param alpha 透明度
     * @return 最终的状态栏颜色
     */
    private static int calculateStatusColor(int color, int alpha) {

        // Blends the color toward black: each channel is scaled by 1 minus alpha/255 and rounded,
        // and the result is fully opaque; with alpha 51 the factor is 0.8, so a red channel of 200
        // becomes 160.
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
