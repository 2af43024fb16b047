/*
 * Binds YiJianFanKuiActivity's text field by id and sends btn_submit clicks to onViewClick. unbind
 * clears the field and the listener and may run only once.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class YiJianFanKuiActivity_ViewBinding implements Unbinder {

    private YiJianFanKuiActivity target;

    /**
     * Searches the window's decor view, which holds the activity's whole content.
     */
    public YiJianFanKuiActivity_ViewBinding(YiJianFanKuiActivity yiJianFanKuiActivity) {
        this(yiJianFanKuiActivity, yiJianFanKuiActivity.getWindow().getDecorView());
    }

    public YiJianFanKuiActivity_ViewBinding(final YiJianFanKuiActivity target, View source) {
        this.target = target;
        // Fails at once if et_content is missing or not an EditText.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Kept only so unbind can remove the submit listener.
     */
    private View btnSubmitView;

    @Override
    public void unbind() {
        YiJianFanKuiActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtContent = null;

        // Removing the listener drops its reference to the activity held through target.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
