/*
 * Binds the phone-login screen's two inputs, two buttons, bottom layout and agreement checkbox
 * from a root view into the activity, and routes five clickable views to its onViewClick. The
 * login and send buttons are each found once, then both stored as fields and given listeners; the
 * other three ids get only a listener. unbind clears the fields and detaches all five listeners,
 * and a second call throws.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  /**
   * One field per clickable view, kept so unbind can remove each listener even after the
   * activity's own fields are nulled.
   */
  private View view7f080164;

  private View view7f0801cb;

  private View view7f080165;

  private View view7f0802d4;

  private View view7f0802fa;

  /**
   * Uses the decor view as root, so the content view must already be set.
   */
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phonenumber_login_top, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.authcode_login_top, "field 'code'", EditText.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one instance; a wrong type fails inside castView.
    view = Utils.findRequiredView(source, R.id.login_btn_login_top, "field 'login' and method 'onViewClick'");
    target.login = Utils.castView(view, R.id.login_btn_login_top, "field 'login'", Button.class);
    view7f080164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_sms_login_top, "field 'send' and method 'onViewClick'");
    target.send = Utils.castView(view, R.id.send_sms_login_top, "field 'send'", Button.class);
    view7f0801cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    // cb_agree_xieyi has package access in the activity, so this class must stay in the same
    // package to assign it.
    target.cb_agree_xieyi = Utils.findRequiredViewAsType(source, R.id.cb_agree_xieyi, "field 'cb_agree_xieyi'", CheckBox.class);
    // login_img_wx gets only a listener and no field; the activity's handler closes the screen for
    // it.
    view = Utils.findRequiredView(source, R.id.login_img_wx, "method 'onViewClick'");
    view7f080165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiyongxieyi, "method 'onViewClick'");
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "method 'onViewClick'");
    view7f0802fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a repeated unbind throw instead of clearing twice.
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.login = null;
    target.send = null;
    target.ll_bottom_layout = null;
    target.cb_agree_xieyi = null;

    // The listeners are detached through the views stored here, because the activity's matching
    // fields have already been set to null above.
    view7f080164.setOnClickListener(null);
    view7f080164 = null;
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
    view7f0802fa.setOnClickListener(null);
    view7f0802fa = null;
  }
}
