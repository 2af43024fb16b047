/*
 * Connects HomeMainFragment's title list and status bar spacer fields to the views in its layout.
 * The constructor does required lookups by id, and unbind clears both fields. A second unbind
 * throws.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class HomeMainFragment_ViewBinding implements Unbinder {
    private HomeMainFragment target;

    public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
        this.target = target;

        target.homeTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_title_recyclerView, "field 'homeTitleRecyclerView'", RecyclerView.class);
        // The spacer is bound as a plain View because only its layout height is changed.
        target.space_view = Utils.findRequiredView(source, R.id.space_view, "field 'space_view'");
    }

    @Override
    public void unbind() {
        HomeMainFragment target = this.target;
        // Refuses a second unbind so a cleared binding is never reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeTitleRecyclerView = null;
        target.space_view = null;
    }
}
