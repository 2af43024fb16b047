/*
 * A plain View subclass with no behavior of its own; DlStatusBar creates it for the placeholder
 * and the scrim, and recognises an existing placeholder by this type.
 */
package com.cytalin.mfqd.common.commonutil.statusbar.dlBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
