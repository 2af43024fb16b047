/*
 * Wraps the default EventBus so a caller can register twice without an error and post any object;
 * subscribers receive everything as a CommonEvent, with plain objects such as the logout string
 * carried in its data.
 */
package com.cytalin.mfqd.common.commonutil;

import com.cytalin.mfqd.model.bean.CommonEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装; 非 CommonEvent 的事件包装成 CommonEvent(data = 事件)发送
 */
public class EventUtil {

    public static void register(Object subscriber) {
        // Checking first keeps EventBus from throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        if (event instanceof CommonEvent) {
            EventBus.getDefault().post(event);
        } else {
            CommonEvent<Object> commonEvent = new CommonEvent<>();
            commonEvent.setData(event);
            EventBus.getDefault().post(commonEvent);
        }
    }
}
