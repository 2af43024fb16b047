/*
 * Static helpers that load a URL or resource into an ImageView with Glide. They differ only in the
 * transformation: center crop, none, circle, rounded corners of 2 or 10 dp over a center crop, or
 * a quarter-size thumbnail shown before the full image.
 */
package com.cytalin.mfqd.model.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cytalin.mfqd.common.commonutil.DensityUtil;

/**
 * 图片加载(Glide); res 为 url 或资源 id
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, Object res) {
        Glide.with(context).load(res).centerCrop().into(imageView);
    }

    public static void loadImageNoCrop(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, Object res) {
        Glide.with(context).load(res).circleCrop().into(imageView);
    }

    public static void loadRound2Image(Context context, ImageView imageView, String url) {
        loadRoundImage(context, imageView, url, 2);
    }

    public static void loadRound10Image(Context context, ImageView imageView, Object res) {
        loadRoundImage(context, imageView, res, 10);
    }

    /**
     * 缩略图: 先显示 1/4 大小的图
     */
    public static void loadSuoLueFourImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).thumbnail(0.25f).centerCrop().into(imageView);
    }

    private static void loadRoundImage(Context context, ImageView imageView, Object res, int radiusDp) {
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap. RoundedCorners
        // takes its radius in pixels, which is why the dp value is converted.
        Glide.with(context).load(res).transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(radiusDp))).into(imageView);
    }
}
