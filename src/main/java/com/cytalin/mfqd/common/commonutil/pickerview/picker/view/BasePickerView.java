/*
 * Builds a bottom-anchored dialog in code and leaves the picking widget and the result handling to
 * subclasses. A subclass adds its widget below the title bar with addContentView and implements
 * onSubmit. show records the triggering view; the confirm button hands that view to onSubmit and
 * then dismisses, while cancel only dismisses. The dialog is built once in the constructor and
 * reused across show calls.
 */
package com.cytalin.mfqd.common.commonutil.pickerview.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DensityUtil;

/**
 * 选择器的底部弹窗：顶部一栏“取消 标题 确定”，一条分割线，下面是选择控件
 */
public abstract class BasePickerView {

    private final Dialog mDialog;
    private final LinearLayout mRootView;
    /**
     * Replaced on each show, so onSubmit receives the view from the latest show call, or null if
     * show was given null.
     */
    private View mClickView;

    protected BasePickerView(Context context, String title, int dividerColor) {
        mDialog = new Dialog(context, R.style.BottomDialogStyle);
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(context.getResources().getColor(R.color.white));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = createBarText(context, "取消", R.color.black_h4);
        // Dismisses without calling onSubmit.
        tvCancel.setOnClickListener(v -> mDialog.dismiss());
        titleBar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTitle = createBarText(context, title, R.color.black_h2);
        // Zero width with weight 1 lets the title fill the space between the two buttons, which
        // keeps them at the edges.
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvSubmit = createBarText(context, "确定", R.color.colorPrimary);
        tvSubmit.setOnClickListener(v -> {
            // onSubmit runs before dismiss, so the subclass reads its widget while the dialog is
            // still open.
            onSubmit(mClickView);
            mDialog.dismiss();
        });
        titleBar.addView(tvSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The bar is a fixed 48 dp high, converted to pixels for this screen.
        mRootView.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(48)));

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        // The height is 1 pixel, not 1 dp, so the line stays a hairline at any density.
        mRootView.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mDialog.setContentView(mRootView);
        // setLayout after setContentView makes the bottom window span the full width and fit its
        // content height.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView createBarText(Context context, String text, int colorId) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(colorId));
        // The size is 15 in scaled pixels, the default unit of setTextSize(float).
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(16);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    /**
     * Views stack below the divider in the order they are added, since the root is a vertical
     * LinearLayout.
     */
    protected void addContentView(View view) {
        mRootView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 点“确定”时调用，clickView是传给show的控件
     */
    protected abstract void onSubmit(View clickView);

    /**
     * @param v 触发显示的控件，选中后原样交给回调
     */
    public void show(View v) {
        mClickView = v;
        mDialog.show();
    }
}
