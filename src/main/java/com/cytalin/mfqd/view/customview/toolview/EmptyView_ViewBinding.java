/*
 * Binder that fills EmptyView.mTvReload with the TextView whose id is tv_reload and clears it on
 * unbind. The one-argument constructor searches the target view itself.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class EmptyView_ViewBinding implements Unbinder {

    private EmptyView target;

    public EmptyView_ViewBinding(EmptyView target) {
        this(target, target);
    }

    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;
        target.mTvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    }

    public void unbind() {
        EmptyView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvReload = null;
    }
}
