/*
 * Connects AppEarnFragment's annotated fields and click handler to the views in its layout, and
 * undoes this in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. unbind clears the fields and the click listener, and a second call throws.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AppEarnFragment_ViewBinding implements Unbinder {
    private AppEarnFragment target;

    /**
     * Held so unbind can detach the click listener from the rules button.
     */
    private View llGuizeView;

    public AppEarnFragment_ViewBinding(final AppEarnFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view has the wrong type, so a layout
        // error fails at binding, not later.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyView.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'viewGroup'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_guize, "method 'onViewClick'");
        llGuizeView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AppEarnFragment target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.empty_view = null;
        target.ll_container = null;
        target.viewGroup = null;

        // Removing the listener frees its reference to the fragment held through the button.
        llGuizeView.setOnClickListener(null);
        llGuizeView = null;
    }
}
