/*
 * Base holder whose bindView has ButterKnife fill the subclass's @BindView fields from the item
 * view.
 */
package com.cytalin.mfqd.view.main.adapter.epoxy;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class BaseEpoxyHolder extends EpoxyHolder {
    @Override
    protected void bindView(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
