/*
 * WebView that overlays a 3 dp horizontal progress bar at its top edge and drives it from
 * page-load progress through a WebChromeClient it installs itself. The bar is a child placed with
 * absolute coordinates, and onScrollChanged moves it to the scroll offset so it stays at the
 * visible top. The client holds the bar weakly, hiding it at 100 and showing and updating it below
 * that.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DensityUtil;

import java.lang.ref.WeakReference;

public class ProgressWebView extends WebView {

    /**
     * It is protected and returned by getProgressbar, so subclasses and callers can restyle or
     * control the bar.
     */
    protected ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, 3 dp tall, at x = 0 and y = 0; onScrollChanged later rewrites these x and y
        // values.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(3), 0, 0));
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_web_horizontal));
        addView(progressbar);
        // Calling setWebChromeClient again later replaces this client, and the bar then stops
        // updating.
        setWebChromeClient(new ProgressWebChromeClient(progressbar));
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        // Child positions are in content coordinates, so the bar follows the scroll offset to stay
        // at the visible top; after scrolling 500 px down, y becomes 500.
        params.x = l;
        params.y = t;
        progressbar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 滚动到WebView的底部
     */
    public void scrollToBottom() {
        // The total content height from computeVerticalScrollRange is used as the target y for the
        // scroll.
        int offset = computeVerticalScrollRange();
        scrollTo(0, offset);
    }

    public static class ProgressWebChromeClient extends WebChromeClient {

        private WeakReference<ProgressBar> mProgressBarWeakReference;

        public ProgressWebChromeClient(ProgressBar progressBar) {
            mProgressBarWeakReference = new WeakReference<>(progressBar);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Below 100 a hidden bar is made visible again, so a page load that starts after a
            // finished one shows the bar once more.
            if (newProgress == 100) {
                mProgressBarWeakReference.get().setVisibility(GONE);
            } else {
                if (mProgressBarWeakReference.get().getVisibility() == GONE)
                    mProgressBarWeakReference.get().setVisibility(VISIBLE);
                mProgressBarWeakReference.get().setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
