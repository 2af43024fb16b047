// Stand-in for ByteDance's ad SDK (not served): a splash ad. The stand-in loader never delivers
// one (it answers "no ad"), so this is only the type the game code is written to.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    View getSplashView();
}
