/*
 * Builds an invite image by drawing one bitmap onto the centre of a mutable copy of another, and
 * saves a bitmap to the system gallery with a toast that reports the outcome.
 */
package com.cytalin.mfqd.common.commonutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;

/**
 * 合成并保存邀请二维码图片
 */
public class CombineBitmapUtil {

    /**
     * A copy of the background with the foreground (the QR code) drawn at its centre.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Each offset is half the size difference. For example, a 720x1280 background and a
        // 300x300 code give (210, 490); a larger foreground gives negative offsets and is clipped
        // on each side.
        canvas.drawBitmap(foreground, (result.getWidth() - foreground.getWidth()) / 2f,
                (result.getHeight() - foreground.getHeight()) / 2f, null);
        return result;
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // The timestamped title gives each save a distinct name, and a null return from
        // insertImage selects the failure toast.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "yaoqing_" + System.currentTimeMillis(), null);
        ToastUtils.show(uri != null ? "已保存到相册" : "保存失败");
    }
}
