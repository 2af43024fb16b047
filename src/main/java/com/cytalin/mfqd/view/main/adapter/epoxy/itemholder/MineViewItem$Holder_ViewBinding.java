/*
 * Binds and clears the six view fields of MineViewItem.Holder. The constructor finds each view by
 * id under the given root, and unbind sets them back to null.
 */
package com.cytalin.mfqd.view.main.adapter.epoxy.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytalin.mfqd.R;

public class MineViewItem$Holder_ViewBinding implements Unbinder {
  private MineViewItem.Holder target;

  public MineViewItem$Holder_ViewBinding(MineViewItem.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // puts the quoted field name in the message.
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tvCurrentCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_current_coin_count, "field 'tvCurrentCoinCount'", TextView.class);
    target.iconUserInfo = Utils.findRequiredViewAsType(source, R.id.icon_user_info, "field 'iconUserInfo'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.login_txt_frg_mine, "field 'tvLogin'", TextView.class);
    target.tvCrash = Utils.findRequiredViewAsType(source, R.id.tv_cash_count, "field 'tvCrash'", TextView.class);
    // btnGetCrash is looked up as a TextView, which matches its declared type in Holder.
    target.btnGetCrash = Utils.findRequiredViewAsType(source, R.id.btn_get_cash, "field 'btnGetCrash'", TextView.class);
  }

  @Override
  public void unbind() {
    MineViewItem.Holder target = this.target;
    // A binding can be cleared only once, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShare = null;
    target.tvCurrentCoinCount = null;
    target.iconUserInfo = null;
    target.tvLogin = null;
    target.tvCrash = null;
    target.btnGetCrash = null;
  }
}
