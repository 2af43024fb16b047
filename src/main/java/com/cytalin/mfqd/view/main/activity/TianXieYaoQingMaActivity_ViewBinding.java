/*
 * Connects a TianXieYaoQingMaActivity to its EditText field and sends clicks on btn_submit to its
 * onViewClick. unbind clears the field, detaches the button's listener and can run only once.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class TianXieYaoQingMaActivity_ViewBinding implements Unbinder {
  private TianXieYaoQingMaActivity target;

  /**
   * The submit button has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View viewBtnSubmit;

  @UiThread
  public TianXieYaoQingMaActivity_ViewBinding(TianXieYaoQingMaActivity target) {
    // Looks inside the window decor view, so the activity's layout must be set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TianXieYaoQingMaActivity_ViewBinding(final TianXieYaoQingMaActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error built from the quoted description if et_content is missing or is not an
    // EditText.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    viewBtnSubmit = view;
    // The debouncing listener ignores clicks arriving in quick succession, which keeps a double
    // tap from submitting the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TianXieYaoQingMaActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;

    // Removing the listener drops the anonymous class that captures the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
