/*
 * Gets pooled Message objects holding a what code and a payload but no target handler; sendMessage
 * supplies the target.
 */
package com.prisatra.sdk.gamesdk;

import android.os.Message;

public class MessageFactory {

    public static Message obtain(int what, Object obj) {
        return Message.obtain(null, what, obj);
    }

    /**
     * Same as obtain.
     */
    public static Message create(int what, Object obj) {
        return obtain(what, obj);
    }
}
