/*
 * Binds YaoQingActivity's view fields by id, connects eight clickable views to onViewClick and
 * undoes both in unbind. The one-argument constructor searches the window's decor view. Each view
 * that gets a listener is also kept in a private field so unbind can detach it. The target is
 * cleared on the first unbind, so calling unbind again throws IllegalStateException instead of
 * clearing twice.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.toolview.VerticalScrollLayout;

public class YaoQingActivity_ViewBinding implements Unbinder {

    private YaoQingActivity target;

    /**
     * The decor view is the root of the whole window, so every id in the activity's content is
     * reachable from it.
     */
    public YaoQingActivity_ViewBinding(YaoQingActivity yaoQingActivity) {
        this(yaoQingActivity, yaoQingActivity.getWindow().getDecorView());
    }

    public YaoQingActivity_ViewBinding(final YaoQingActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once if the id is missing or the view has another class,
        // so a layout change surfaces here instead of as a later null.
        target.mVerticalScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mVerticalScrollLayout'", VerticalScrollLayout.class);
        target.mTvCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'mTvCurrentCount'", TextView.class);
        target.mLlMyJinbi = Utils.findRequiredViewAsType(source, R.id.ll_my_jinbi, "field 'mLlMyJinbi'", LinearLayout.class);
        target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
        target.tv_yaoqingma = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingma, "field 'tv_yaoqingma'", TextView.class);
        View view;
        // Views with both a field and a click are looked up once, cast for the field and then
        // stored for unbind, so each id is searched only once.
        view = Utils.findRequiredView(source, R.id.tv_shoutu, "field 'mTvShoutu' and method 'onViewClick'");
        target.mTvShoutu = Utils.castView(view, R.id.tv_shoutu, "field 'mTvShoutu'", TextView.class);
        tvShoutuView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
        // onViewClick, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jiangli, "field 'mTvJiangli' and method 'onViewClick'");
        target.mTvJiangli = Utils.castView(view, R.id.tv_jiangli, "field 'mTvJiangli'", TextView.class);
        tvJiangliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mWvWebview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'mWvWebview'", WebView.class);
        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        target.iv_yaoqing_head = Utils.findRequiredViewAsType(source, R.id.iv_yaoqing_head, "field 'iv_yaoqing_head'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_qrcode_layout, "field 'll_qrcode_layout' and method 'onViewClick'");
        target.ll_qrcode_layout = Utils.castView(view, R.id.ll_qrcode_layout, "field 'll_qrcode_layout'", LinearLayout.class);
        llQrcodeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_copy, ll_mianduimian, tv_save_local and both share layouts have no field in the
        // activity, so they are kept only here for their listeners.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClick'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mianduimian, "method 'onViewClick'");
        llMianduimianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_local, "method 'onViewClick'");
        tvSaveLocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_wechat_friend, "method 'onViewClick'");
        llShareWechatFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_wechat_quan, "method 'onViewClick'");
        llShareWechatQuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * These eight references exist only so unbind can remove each click listener it set.
     */
    private View tvShoutuView;

    private View tvJiangliView;

    private View llQrcodeLayoutView;

    private View tvCopyView;

    private View llMianduimianView;

    private View tvSaveLocalView;

    private View llShareWechatFriendView;

    private View llShareWechatQuanView;

    @Override
    public void unbind() {
        YaoQingActivity target = this.target;
        // Unbinding is allowed once; target being null means it already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the check above, even if
        // it starts during this one.
        this.target = null;

        // Nulling the fields means any activity code that runs after unbind must not use these
        // views.
        target.mVerticalScrollLayout = null;
        target.mTvCurrentCount = null;
        target.mLlMyJinbi = null;
        target.mTvRmb = null;
        target.tv_yaoqingma = null;
        target.mTvShoutu = null;
        target.mTvJiangli = null;
        target.mWvWebview = null;
        target.iv_qr_code = null;
        target.iv_yaoqing_head = null;
        target.ll_qrcode_layout = null;

        // Removing each listener drops the anonymous class that holds target, so the views stop
        // referring to the activity.
        tvShoutuView.setOnClickListener(null);
        tvShoutuView = null;
        tvJiangliView.setOnClickListener(null);
        tvJiangliView = null;
        llQrcodeLayoutView.setOnClickListener(null);
        llQrcodeLayoutView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        llMianduimianView.setOnClickListener(null);
        llMianduimianView = null;
        tvSaveLocalView.setOnClickListener(null);
        tvSaveLocalView = null;
        llShareWechatFriendView.setOnClickListener(null);
        llShareWechatFriendView = null;
        llShareWechatQuanView.setOnClickListener(null);
        llShareWechatQuanView = null;
    }
}
