package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DensityUtil;

import java.util.List;

/**
 * 流式标签布局：标签按行排列，放不下时换行；点击标签切换选中状态（可多选）
 */
public class TagFlowLayout extends ViewGroup {

    private final int mSpace = DensityUtil.dp2px(10);
    private OnLabelSelectChangeListener mOnLabelSelectChangeListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置标签，每个数据一个标签，标签文字由provider给出
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final T data = labels.get(i);
            final TextView label = createLabel();
            label.setText(provider.getLabelText(label, position, data));
            label.setOnClickListener(v -> {
                label.setSelected(!label.isSelected());
                if (mOnLabelSelectChangeListener != null) {
                    mOnLabelSelectChangeListener.onLabelSelectChange(label, data, label.isSelected(), position);
                }
            });
            addView(label);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener onLabelSelectChangeListener) {
        mOnLabelSelectChangeListener = onLabelSelectChangeListener;
    }

    private TextView createLabel() {
        TextView label = new TextView(getContext());
        label.setTextSize(14);
        label.setPadding(DensityUtil.dp2px(12), DensityUtil.dp2px(6), DensityUtil.dp2px(12), DensityUtil.dp2px(6));
        int theme = getResources().getColor(R.color.colorPrimary);
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.black_h3)}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(theme, theme));
        background.addState(new int[]{}, roundRect(getResources().getColor(R.color.color_f5f6f7), getResources().getColor(R.color.color_999999)));
        label.setBackground(background);
        return label;
    }

    private static GradientDrawable roundRect(int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadius(DensityUtil.dp2px(15));
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (lineWidth > 0 && lineWidth + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + mSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            if (left > getPaddingLeft() && left + width > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(left, top, left + width, top + child.getMeasuredHeight());
            left += width + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
