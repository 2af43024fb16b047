/*
 * Event report request: device fields from DeviceInfoRequestVo, built from the Context, plus an
 * event string, a vod_id and a time string.
 */
package com.cytalin.mfqd.model.network.request;

import android.content.Context;

import com.cytalin.mfqd.model.network.netcore.DeviceInfoRequestVo;

public class EventRequestData extends DeviceInfoRequestVo {

    private String event;
    private int vod_id;
    private String time;

    public EventRequestData(Context context) {
        super(context);
        // The time is stamped once, in epoch milliseconds as text, so it records when this object
        // was built rather than when it is sent.
        this.time = "" + System.currentTimeMillis();
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }
}
