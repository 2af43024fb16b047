package com.cytalin.mfqd.view.customview.toolview.dkplayer;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * 抖音式播放控制器: the page's own TikTokView, added as a private component, is its only control.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }
}
