/*
 * Describes one list item bound to the layout R.layout.view_mine, building on MineViewItem. Each
 * setter calls onMutation first, stores a text, a Context or a click listener in a field inherited
 * from MineViewItem, and returns this so that calls can be chained. A controller adds the model
 * through addTo. handlePreBind and handlePostBind then check that the model's state has not
 * changed since it was added, and bind, unbind and visibility events are passed on to optional
 * listeners kept here. equals and hashCode decide whether two models count as the same. They
 * compare strings and the Context by value, but listeners only by whether they are set.
 */
package com.cytalin.mfqd.view.main.adapter.epoxy.itemholder;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.cytalin.mfqd.R;

public class MineViewItem_ extends MineViewItem implements GeneratedModel<MineViewItem.Holder>, MineViewItemBuilder {
  /**
   * Optional callbacks set through the onBind, onUnbind and the two visibility setters. Each is
   * null until set, and reset clears them all.
   */
  private OnModelBoundListener<MineViewItem_, MineViewItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MineViewItem_, MineViewItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MineViewItem_, MineViewItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MineViewItem_, MineViewItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The parent's addTo runs before the debug validation, so the check sees the model once the
   * controller already holds it. A setter called after this point can then be caught by onMutation
   * and by the later state checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the view is bound. If a setter changed the model after addTo, Epoxy reports that
   * error here with the given message and the adapter position.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final MineViewItem.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs after the holder is bound, and the validation follows it. A listener
   * that calls a setter on this model during the bind is therefore caught with the "during the
   * bind call" message.
   */
  @Override
  public void handlePostBind(final MineViewItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Passing null removes the listener. Because equals only looks at whether a listener is set,
   * swapping one non-null listener for another does not make the model unequal to its old copy.
   */
  @Override
  public MineViewItem_ onBind(
      OnModelBoundListener<MineViewItem_, MineViewItem.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The parent unbinds the holder first, so the listener sees a holder that has already been
   * unbound.
   */
  @Override
  public void unbind(MineViewItem.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MineViewItem_ onUnbind(
      OnModelUnboundListener<MineViewItem_, MineViewItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * This runs in the opposite order to unbind: the listener gets the new state before the parent's
   * own handling.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final MineViewItem.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MineViewItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MineViewItem_, MineViewItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener gets the same four measurements as the parent, but it receives them before the
   * parent and with the model and holder placed first.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final MineViewItem.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public MineViewItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MineViewItem_, MineViewItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The Context takes part in equals and hashCode by value. Two models differ when they hold
   * different Context objects, unless Context.equals says otherwise.
   */
  @Override
  public MineViewItem_ mContext(Context mContext) {
    onMutation();
    this.mContext = mContext;
    return this;
  }

  public Context mContext() {
    return mContext;
  }

  /**
   * The model-aware listener is wrapped in WrappedEpoxyModelClickListener, so the field can hold a
   * plain View.OnClickListener. A null argument stores null instead of a wrapper around null.
   */
  @Override
  public MineViewItem_ shareClick(
      OnModelClickListener<MineViewItem_, MineViewItem.Holder> shareClick) {
    onMutation();
    if (shareClick == null) {
      this.shareClick = null;
    } else {
      this.shareClick = new WrappedEpoxyModelClickListener<>(shareClick);
    }
    return this;
  }

  /**
   * The plain listener is stored as given, with no wrapping, so it will not receive the model or
   * the holder when the view is clicked.
   */
  @Override
  public MineViewItem_ shareClick(View.OnClickListener shareClick) {
    onMutation();
    this.shareClick = shareClick;
    return this;
  }

  public View.OnClickListener shareClick() {
    return shareClick;
  }

  /**
   * The text is stored as it is, with no formatting. null is allowed, and equals treats two nulls
   * as equal.
   */
  @Override
  public MineViewItem_ tvCurrentCoinCount(String tvCurrentCoinCount) {
    onMutation();
    this.tvCurrentCoinCount = tvCurrentCoinCount;
    return this;
  }

  public String tvCurrentCoinCount() {
    return tvCurrentCoinCount;
  }

  @Override
  public MineViewItem_ iconUserInfo(String iconUserInfo) {
    onMutation();
    this.iconUserInfo = iconUserInfo;
    return this;
  }

  public String iconUserInfo() {
    return iconUserInfo;
  }

  /**
   * The same null rule applies here as in shareClick: only a non-null listener is wrapped.
   */
  @Override
  public MineViewItem_ iconClick(
      OnModelClickListener<MineViewItem_, MineViewItem.Holder> iconClick) {
    onMutation();
    if (iconClick == null) {
      this.iconClick = null;
    } else {
      this.iconClick = new WrappedEpoxyModelClickListener<>(iconClick);
    }
    return this;
  }

  @Override
  public MineViewItem_ iconClick(View.OnClickListener iconClick) {
    onMutation();
    this.iconClick = iconClick;
    return this;
  }

  public View.OnClickListener iconClick() {
    return iconClick;
  }

  @Override
  public MineViewItem_ tvLogin(String tvLogin) {
    onMutation();
    this.tvLogin = tvLogin;
    return this;
  }

  public String tvLogin() {
    return tvLogin;
  }

  /**
   * Either overload sets the same field, so whichever is called last wins.
   */
  @Override
  public MineViewItem_ tvLoginClick(
      OnModelClickListener<MineViewItem_, MineViewItem.Holder> tvLoginClick) {
    onMutation();
    if (tvLoginClick == null) {
      this.tvLoginClick = null;
    } else {
      this.tvLoginClick = new WrappedEpoxyModelClickListener<>(tvLoginClick);
    }
    return this;
  }

  @Override
  public MineViewItem_ tvLoginClick(View.OnClickListener tvLoginClick) {
    onMutation();
    this.tvLoginClick = tvLoginClick;
    return this;
  }

  public View.OnClickListener tvLoginClick() {
    return tvLoginClick;
  }

  @Override
  public MineViewItem_ tvCrash(String tvCrash) {
    onMutation();
    this.tvCrash = tvCrash;
    return this;
  }

  public String tvCrash() {
    return tvCrash;
  }

  /**
   * A null argument clears the field. This makes equals and hashCode see this model as different
   * from one that has the listener set.
   */
  @Override
  public MineViewItem_ btnGetCrashClick(
      OnModelClickListener<MineViewItem_, MineViewItem.Holder> btnGetCrashClick) {
    onMutation();
    if (btnGetCrashClick == null) {
      this.btnGetCrashClick = null;
    } else {
      this.btnGetCrashClick = new WrappedEpoxyModelClickListener<>(btnGetCrashClick);
    }
    return this;
  }

  @Override
  public MineViewItem_ btnGetCrashClick(View.OnClickListener btnGetCrashClick) {
    onMutation();
    this.btnGetCrashClick = btnGetCrashClick;
    return this;
  }

  public View.OnClickListener btnGetCrashClick() {
    return btnGetCrashClick;
  }

  /**
   * A new empty Holder is made for each view Epoxy creates. MineViewItem.Holder fills its view
   * references when the view is bound.
   */
  @Override
  protected MineViewItem.Holder createNewHolder() {
    return new MineViewItem.Holder();
  }

  /**
   * Used unless layout(int) picks a different resource.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.view_mine;
  }

  /**
   * Each id overload passes on to the parent unchanged and returns this typed as MineViewItem_, so
   * chaining keeps this class's setters within reach.
   */
  @Override
  public MineViewItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MineViewItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MineViewItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MineViewItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MineViewItem_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public MineViewItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Replaces the default view_mine layout for this model only.
   */
  @Override
  public MineViewItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MineViewItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide change only the parent's visibility state and then return this
   * for chaining.
   */
  @Override
  public MineViewItem_ show() {
    super.show();
    return this;
  }

  @Override
  public MineViewItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MineViewItem_ hide() {
    super.hide();
    return this;
  }

  /**
   * Every field this class and MineViewItem share goes back to null before super.reset clears the
   * parent's own state.
   */
  @Override
  public MineViewItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.mContext = null;
    this.shareClick = null;
    this.tvCurrentCoinCount = null;
    this.iconUserInfo = null;
    this.iconClick = null;
    this.tvLogin = null;
    this.tvLoginClick = null;
    this.tvCrash = null;
    this.btnGetCrashClick = null;
    // No onMutation call is made here, so the reset itself does not go through the mutation check
    // the setters use.
    super.reset();
    return this;
  }

  /**
   * The checks run from cheapest to most specific: same reference, then type, then the parent's
   * fields, then each field here. The first mismatch returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MineViewItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MineViewItem_ that = (MineViewItem_) o;
    // Listener fields are compared only by whether they are null. For example, two models that
    // each hold a different non-null shareClick listener, with every other field equal, are equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The Context and the strings use null-safe value equality: two nulls match, while null and
    // non-null do not.
    if (mContext != null ? !mContext.equals(that.mContext) : that.mContext != null) {
      return false;
    }
    if ((shareClick == null) != (that.shareClick == null)) {
      return false;
    }
    if (tvCurrentCoinCount != null ? !tvCurrentCoinCount.equals(that.tvCurrentCoinCount) : that.tvCurrentCoinCount != null) {
      return false;
    }
    if (iconUserInfo != null ? !iconUserInfo.equals(that.iconUserInfo) : that.iconUserInfo != null) {
      return false;
    }
    if ((iconClick == null) != (that.iconClick == null)) {
      return false;
    }
    if (tvLogin != null ? !tvLogin.equals(that.tvLogin) : that.tvLogin != null) {
      return false;
    }
    if ((tvLoginClick == null) != (that.tvLoginClick == null)) {
      return false;
    }
    if (tvCrash != null ? !tvCrash.equals(that.tvCrash) : that.tvCrash != null) {
      return false;
    }
    if ((btnGetCrashClick == null) != (that.btnGetCrashClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Kept consistent with equals. Each listener adds 1 when set and 0 when null, so changing one
   * non-null listener for another keeps the same hash. Each step multiplies by 31 and adds the
   * next field, and the int overflow wraps silently.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With the parent hash h and only this listener set, result becomes 31*h+1. Leaving it null
    // gives 31*h.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The Context's own hashCode is used, matching the value-based equals check above.
    result = 31 * result + (mContext != null ? mContext.hashCode() : 0);
    result = 31 * result + (shareClick != null ? 1 : 0);
    result = 31 * result + (tvCurrentCoinCount != null ? tvCurrentCoinCount.hashCode() : 0);
    result = 31 * result + (iconUserInfo != null ? iconUserInfo.hashCode() : 0);
    result = 31 * result + (iconClick != null ? 1 : 0);
    result = 31 * result + (tvLogin != null ? tvLogin.hashCode() : 0);
    result = 31 * result + (tvLoginClick != null ? 1 : 0);
    result = 31 * result + (tvCrash != null ? tvCrash.hashCode() : 0);
    result = 31 * result + (btnGetCrashClick != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the Context, the strings and the click listeners, then the parent's text. The four
   * bound, unbound and visibility listeners are left out.
   */
  @Override
  public String toString() {
    return "MineViewItem_{" +
        "mContext=" + mContext +
        ", shareClick=" + shareClick +
        ", tvCurrentCoinCount=" + tvCurrentCoinCount +
        ", iconUserInfo=" + iconUserInfo +
        ", iconClick=" + iconClick +
        ", tvLogin=" + tvLogin +
        ", tvLoginClick=" + tvLoginClick +
        ", tvCrash=" + tvCrash +
        ", btnGetCrashClick=" + btnGetCrashClick +
        "}" + super.toString();
  }
}
