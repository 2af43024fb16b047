/*
 * Static helpers for a shared title bar on any Activity. Each one looks up a view by id (tv_title,
 * iv_right_img, iv_second_right_img or iv_finish) in the activity's current layout and then
 * changes its text, icon, visibility or click listener. If the lookup returns null, the method
 * does nothing, so a layout without the bar ignores the call. The lookup runs on every call, so a
 * call has an effect only once the layout holding these views is set.
 */
package com.cytalin.mfqd.common.customutil;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.mfqd.R;

public class TopUtil {

    public static void setTitle(Activity context, String content) {
        TextView tv_title = context.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(content);
        }
    }

    /**
     * The int goes to TextView.setText(int), so it must be a string resource id, not a number to
     * display; an unknown id throws Resources.NotFoundException.
     */
    public static void setTitle(Activity context, int content) {
        TextView tv_title = context.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(content);
        }
    }

    /**
     * Works like the String version but also attaches the listener to the title; passing null
     * clears a listener set earlier.
     */
    public static void setTitle(Activity context, String content, View.OnClickListener listener) {
        TextView tv_title = context.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(content);
            tv_title.setOnClickListener(listener);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the title also gives up its layout space until showTitle
     * makes it VISIBLE again.
     */
    public static void hideTitle(Activity context) {
        TextView tv_title = context.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setVisibility(View.GONE);
        }
    }

    public static void showTitle(Activity context) {
        TextView tv_title = context.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the icon visible as well, so one call shows it, sets its image and wires the click
     * even if the layout hides it.
     */
    public static void setRightImage(Activity context, int resourceId, View.OnClickListener listener) {
        ImageView iv_right_img = context.findViewById(R.id.iv_right_img);
        if (iv_right_img != null) {
            iv_right_img.setVisibility(View.VISIBLE);
            iv_right_img.setImageResource(resourceId);
            iv_right_img.setOnClickListener(listener);
        }
    }

    public static void setSecondRightImage(Activity context, int resourceId, View.OnClickListener listener) {
        ImageView iv_second_right_img = context.findViewById(R.id.iv_second_right_img);
        if (iv_second_right_img != null) {
            iv_second_right_img.setVisibility(View.VISIBLE);
            iv_second_right_img.setImageResource(resourceId);
            iv_second_right_img.setOnClickListener(listener);
        }
    }
    /**
     * Keeps whatever click listener the second icon already has; setSecondRightClickListener can
     * add one before or after this call.
     */
    public static void setSecondRightImage(Activity context, int resourceId) {
        ImageView iv_second_right_img = context.findViewById(R.id.iv_second_right_img);
        if (iv_second_right_img != null) {
            iv_second_right_img.setVisibility(View.VISIBLE);
            iv_second_right_img.setImageResource(resourceId);
        }
    }

    /**
     * Sets only the listener and keeps the current image, though it still makes the view visible.
     */
    public static void setSecondRightClickListener(Activity context, View.OnClickListener listener) {
        ImageView iv_second_right_img = context.findViewById(R.id.iv_second_right_img);
        if (iv_second_right_img != null) {
            iv_second_right_img.setVisibility(View.VISIBLE);
            iv_second_right_img.setOnClickListener(listener);
        }
    }

    /**
     * Targets iv_finish. It only changes the icon and leaves click handling as it was.
     */
    public static void setBackImage(Activity context, int resourceId) {
        ImageView iv_finish = context.findViewById(R.id.iv_finish);
        if (iv_finish != null) {
            iv_finish.setVisibility(View.VISIBLE);
            iv_finish.setImageResource(resourceId);
        }
    }
}
