package com.cytalin.mfqd.view.main.adapter.epoxy.itemholder;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link com.cytalin.mfqd.view.main.adapter.epoxy.itemholder.MineViewItem} models.
 */
public interface MineViewItemBuilder {

    /**
     * Set an ID for the model
     */
    MineViewItemBuilder id(CharSequence key);

    /**
     * Set an ID for the model. If both {@link java.lang.CharSequence} and {@link java.lang.Number} ids are set, id number
     * will be used. If multiple models with colliding ID's are added, the first model has priority.
     *
     * @see #id(long)
     */
    MineViewItemBuilder id(Number... ids);

    /**
     * Set an ID for the model. If both {@link java.lang.CharSequence} and {@link java.lang.Number} ids are set, id number
     * will be used. If multiple models with colliding ID's are added, the first model has priority.
     *
     * @see #id(long)
     */
    MineViewItemBuilder id(CharSequence key, long id);

    /**
     * Set an ID for the model. If both {@link java.lang.CharSequence} and {@link java.lang.Number} ids are set, id number
     * will be used. If multiple models with colliding ID's are added, the first model has priority.
     *
     * @see #id(long)
     */
    MineViewItemBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Set an ID for the model. If both {@link java.lang.CharSequence} and {@link java.lang.Number} ids are set, id number
     * will be used. If multiple models with colliding ID's are added, the first model has priority.
     */
    MineViewItemBuilder id(long id);

    /**
     * Set an ID for the model. If both {@link java.lang.CharSequence} and {@link java.lang.Number} ids are set, id number
     * will be used. If multiple models with colliding ID's are added, the first model has priority.
     *
     * @see #id(long)
     */
    MineViewItemBuilder id(long id1, long id2);

    /**
     * Set a layout ID for the model, overriding the default from {@link com.airbnb.epoxy.EpoxyModelClass}.
     */
    MineViewItemBuilder layout(int layoutRes);

    /**
     * Each click attribute has two forms; the OnModelClickListener form also receives the model,
     * the holder and the clicked view.
     */
    MineViewItemBuilder shareClick(View.OnClickListener shareClick);

    MineViewItemBuilder shareClick(OnModelClickListener<MineViewItem_, MineViewItem.Holder> shareClick);

    /**
     * Passed straight to setText in bind; MineController sets it to the point count as text.
     */
    MineViewItemBuilder tvCurrentCoinCount(String tvCurrentCoinCount);

    /**
     * An image URL, loaded into the avatar view as a circular image.
     */
    MineViewItemBuilder iconUserInfo(String iconUserInfo);

    MineViewItemBuilder iconClick(View.OnClickListener iconClick);

    MineViewItemBuilder iconClick(OnModelClickListener<MineViewItem_, MineViewItem.Holder> iconClick);

    /**
     * Not shown raw: bind formats it into R.string.login.
     */
    MineViewItemBuilder tvLogin(String tvLogin);

    MineViewItemBuilder tvLoginClick(View.OnClickListener tvLoginClick);

    MineViewItemBuilder tvLoginClick(OnModelClickListener<MineViewItem_, MineViewItem.Holder> tvLoginClick);

    /**
     * Shown exactly as given; MineController appends the currency unit itself.
     */
    MineViewItemBuilder tvCrash(String tvCrash);

    MineViewItemBuilder btnGetCrashClick(View.OnClickListener btnGetCrashClick);

    MineViewItemBuilder btnGetCrashClick(OnModelClickListener<MineViewItem_, MineViewItem.Holder> btnGetCrashClick);

    /**
     * Must be set before binding, since bind uses it for the image load and the button animation.
     */
    MineViewItemBuilder mContext(Context mContext);

    /**
     * Epoxy calls this listener after the model is bound to its holder.
     */
    MineViewItemBuilder onBind(OnModelBoundListener<MineViewItem_, MineViewItem.Holder> onModelBoundListener);

    MineViewItemBuilder onUnbind(OnModelUnboundListener<MineViewItem_, MineViewItem.Holder> onModelUnboundListener);

    /**
     * These listeners report changes in the view's on-screen visibility.
     */
    MineViewItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MineViewItem_, MineViewItem.Holder> onModelVisibilityStateChangedListener);

    MineViewItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MineViewItem_, MineViewItem.Holder> onModelVisibilityChangedListener);

    /**
     * Lets a grid layout give this model a custom span count.
     */
    MineViewItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
