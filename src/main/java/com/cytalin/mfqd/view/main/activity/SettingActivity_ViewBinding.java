/*
 * Binds SettingActivity's view fields and click handlers to views found under a root view, and
 * clears them again. The constructor looks up each required view by id and casts it to the field
 * type. For the ten clickable ids it attaches a DebouncingOnClickListener that forwards to
 * onViewClick, keeping each clickable view in its own field. unbind() nulls the target fields,
 * detaches those listeners and throws if it is called a second time.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.DownloadProgressBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null afterwards marks the binding as released.
     */
    private SettingActivity target;

    /**
     * The ten clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131231066;
    private View view2131231069;
    private View view2131231068;
    private View view2131231063;
    private View view2131231060;
    private View view2131231043;
    private View view2131231035;
    private View view2131231059;
    private View view2131230822;
    private View view2131231012;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the activity window's decor view as the search root, so the content view must
        // already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws, naming the quoted field, when the id is absent under the
        // source view.
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
        target.tv_qurenzheng = Utils.findRequiredViewAsType(source, R.id.tv_qurenzheng, "field 'tv_qurenzheng'", TextView.class);
        target.iv_wechat_arrow = Utils.findRequiredViewAsType(source, R.id.iv_wechat_arrow, "field 'iv_wechat_arrow'", ImageView.class);
        target.iv_phone_arrow = Utils.findRequiredViewAsType(source, R.id.iv_phone_arrow, "field 'iv_phone_arrow'", ImageView.class);
        target.mTvUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_Title, "field 'mTvUpdateTitle'", TextView.class);
        target.mTvUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tv_update_message, "field 'mTvUpdateMessage'", TextView.class);
        target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'downloadProgressBar'", DownloadProgressBar.class);
        target.mLlUpdateProcessLayout = Utils.findRequiredViewAsType(source, R.id.ll_update_process_layout, "field 'mLlUpdateProcessLayout'", LinearLayout.class);
        target.mTvUpdateNoGengxin = Utils.findRequiredViewAsType(source, R.id.tv_update_no_gengxin, "field 'mTvUpdateNoGengxin'", TextView.class);
        // A view that is both a field and a click target is looked up once as View, cast for the
        // field, then given its listener.
        view = Utils.findRequiredView(source, R.id.ll_update_bottom_left_layout, "field 'mLlUpdateBottomLeftLayout' and method 'onViewClick'");
        target.mLlUpdateBottomLeftLayout = Utils.castView(view, R.id.ll_update_bottom_left_layout, "field 'mLlUpdateBottomLeftLayout'", LinearLayout.class);
        view2131231059 = view;
        // DebouncingOnClickListener drops a click that arrives before the one before it has been
        // reset on the main thread, so a rapid double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvUpdateLijiGengxin = Utils.findRequiredViewAsType(source, R.id.tv_update_liji_gengxin, "field 'mTvUpdateLijiGengxin'", TextView.class);
        // The update panel gets a listener too, so its taps reach the empty case in onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_update_layout, "field 'mLlUpdateLayout' and method 'onViewClick'");
        target.mLlUpdateLayout = Utils.castView(view, R.id.ll_update_layout, "field 'mLlUpdateLayout'", LinearLayout.class);
        view2131231060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Click-only ids have no field on the activity; only the view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.ll_yijianfankui, "method 'onViewClick'");
        view2131231068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onViewClick'");
        view2131231066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The logout button is handled like the rows; every listener goes through the same
        // onViewClick.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClick'");
        view2131230822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aboutme, "method 'onViewClick'");
        view2131231012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shiyongxieyi, "method 'onViewClick'");
        view2131231043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClick'");
        view2131231063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The phone row's listener forwards to onViewClick, which decides from the stored phone
        // whether to open binding.
        view = Utils.findRequiredView(source, R.id.ll_phone_num, "method 'onViewClick'");
        view2131231035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yinsixieyi, "method 'onViewClick'");
        view2131231069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.tv_version = null;
        target.tv_phone_num = null;
        target.tv_qurenzheng = null;
        target.iv_wechat_arrow = null;
        target.iv_phone_arrow = null;
        target.mTvUpdateTitle = null;
        target.mTvUpdateMessage = null;
        target.downloadProgressBar = null;
        target.mLlUpdateProcessLayout = null;
        target.mTvUpdateNoGengxin = null;
        target.mLlUpdateBottomLeftLayout = null;
        target.mTvUpdateLijiGengxin = null;
        target.mLlUpdateLayout = null;

        // Removes each listener before dropping the view reference, so the views no longer point
        // back to the activity through these listeners.
        view2131231059.setOnClickListener(null);
        view2131231059 = null;
        view2131231060.setOnClickListener(null);
        view2131231060 = null;
        view2131231068.setOnClickListener(null);
        view2131231068 = null;
        view2131231066.setOnClickListener(null);
        view2131231066 = null;
        view2131230822.setOnClickListener(null);
        view2131230822 = null;
        view2131231012.setOnClickListener(null);
        view2131231012 = null;
        view2131231043.setOnClickListener(null);
        view2131231043 = null;
        view2131231063.setOnClickListener(null);
        view2131231063 = null;
        view2131231035.setOnClickListener(null);
        view2131231035 = null;
        // The last of the ten clickable views is released the same way as the others.
        view2131231069.setOnClickListener(null);
        view2131231069 = null;
    }
}
