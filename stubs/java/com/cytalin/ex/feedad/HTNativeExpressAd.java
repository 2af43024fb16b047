/*
 * Stand-in for the HT ad SDK's HTNativeExpressAd (com.cytalin.ex, not served): a feed (express)
 * ad. The stand-in HTFeedVideo never delivers one; render() reports a render failure.
 */
package com.cytalin.ex.feedad;

import android.view.View;

import java.io.Serializable;

public class HTNativeExpressAd implements Serializable {

    private transient ExpressAdInteractionListener listener;

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Never rendered here, so there is no ad view.
     */
    public View getExpressAdView() {
        return null;
    }

    public void render() {
        if (listener != null) {
            listener.onRenderFail(null, "no ad", -1);
        }
    }

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);
    }
}
