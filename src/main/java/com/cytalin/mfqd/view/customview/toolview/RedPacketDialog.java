package com.cytalin.mfqd.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DensityUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;

/**
 * 新人红包弹窗：同意协议后弹出，点“立即领取”去登录领取
 */
public class RedPacketDialog extends Dialog {

    public RedPacketDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtil.dp2px(24);
        root.setPadding(padding, padding, padding, padding);
        root.setBackground(roundRect(context.getResources().getColor(R.color.color_red_text), 10));

        TextView tvTitle = new TextView(context);
        tvTitle.setText("恭喜获得新人红包");
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(22);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(tvTitle);

        TextView tvMessage = new TextView(context);
        tvMessage.setText("登录即可领取，金币可提现");
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(15);
        tvMessage.setPadding(0, DensityUtil.dp2px(16), 0, DensityUtil.dp2px(24));
        root.addView(tvMessage);

        TextView tvOpen = new TextView(context);
        tvOpen.setText("立即领取");
        tvOpen.setTextColor(context.getResources().getColor(R.color.color_red_text));
        tvOpen.setTextSize(16);
        tvOpen.setGravity(Gravity.CENTER);
        tvOpen.setBackground(roundRect(Color.WHITE, 20));
        tvOpen.setOnClickListener(v -> {
            dismiss();
            LoginUtil.isLogin(context, true);
        });
        root.addView(tvOpen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40)));

        setContentView(root, new ViewGroup.LayoutParams(DensityUtil.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static GradientDrawable roundRect(int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtil.dp2px(radiusDp));
        return drawable;
    }
}
