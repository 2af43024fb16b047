/*
 * Base for async Epoxy controllers; it keeps the constructor's Context so subclasses can pass it
 * to their models.
 */
package com.cytalin.mfqd.view.main.adapter.epoxy;

import android.content.Context;

import com.airbnb.epoxy.AsyncEpoxyController;

public abstract class BaseNormalEpoxyController extends AsyncEpoxyController {

    public Context mContext;

    public BaseNormalEpoxyController(Context context) {
        this.mContext = context;
    }
}
