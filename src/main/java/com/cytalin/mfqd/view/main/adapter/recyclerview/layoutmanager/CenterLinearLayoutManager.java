/*
 * Makes a smooth scroll in a linear RecyclerView end with the target item centred, not just
 * brought into view. Each call to smoothScrollToPosition builds a fresh private scroller, sets the
 * target position and starts it. The scroller's distance rule lines up the item's centre with the
 * list's centre, and its speed rule sets how many milliseconds each pixel takes.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 利用recyclerView的LinearLayoutManager 重写处理点击某条目居中滚动
 */

public class CenterLinearLayoutManager extends LinearLayoutManager {


    public CenterLinearLayoutManager(Context context ) {
        super(context);
    }

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // The state argument is not read; the scroller only needs a context and the target
        // position.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }

    /**
     * Keeps the base scroller's search for the target view and only changes where it stops and how
     * fast it moves.
     */
    private static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        //返回：滑向目标位置时的偏移量为 (父RecyclerView完整大小的一半 - 视图一半的大小)
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored, so every target is centred. Example: box 0..1080 and view
            // 900..1100 gives 540 - 1000 = -460, which moves the view 460 px toward the start.
            // Integer division truncates odd sizes by up to one pixel.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        //返回：滑动时的速度 (100f毫秒 / dpi)
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Example: at densityDpi 480 this is 100 / 480 ≈ 0.21 ms per pixel, so 1000 px takes
            // about 208 ms. A denser screen gives fewer ms per pixel.
            return 100f / displayMetrics.densityDpi;
        }

    }


}
