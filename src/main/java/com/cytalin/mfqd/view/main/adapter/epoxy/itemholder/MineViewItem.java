/*
 * Epoxy model for the "mine" item. The controller sets its attribute fields through MineViewItem_,
 * and bind copies them onto the Holder's views, which ButterKnife fills by id.
 */
package com.cytalin.mfqd.view.main.adapter.epoxy.itemholder;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.model.image.ImageLoader;
import com.cytalin.mfqd.view.main.adapter.epoxy.BaseEpoxyHolder;

public abstract class MineViewItem extends EpoxyModelWithHolder<MineViewItem.Holder> {
    @EpoxyAttribute
    View.OnClickListener shareClick;

    @EpoxyAttribute
    String tvCurrentCoinCount;

    @EpoxyAttribute
    String iconUserInfo;

    @EpoxyAttribute
    View.OnClickListener iconClick;

    @EpoxyAttribute
    String tvLogin;

    @EpoxyAttribute
    View.OnClickListener tvLoginClick;

    @EpoxyAttribute
    String tvCrash;

    @EpoxyAttribute
    View.OnClickListener btnGetCrashClick;

    /**
     * Used to load both the avatar image and the button animation.
     */
    @EpoxyAttribute
    Context mContext;

    @Override
    public void bind(Holder holder) {
        super.bind(holder);
        holder.imgShare.setOnClickListener(shareClick);
        holder.tvCurrentCoinCount.setText(tvCurrentCoinCount);
        // iconUserInfo is an image address that ImageLoader draws into the avatar as a circle.
        ImageLoader.loadCircleImage(mContext, holder.iconUserInfo, iconUserInfo);
        holder.iconUserInfo.setOnClickListener(iconClick);
        // The login string resource serves as a format pattern with tvLogin as its argument, and
        // it is read through the application context.
        holder.tvLogin.setText(String.format(MyApplication.getContext().getString(R.string.login), tvLogin));
        holder.tvLogin.setOnClickListener(tvLoginClick);
        holder.tvCrash.setText(tvCrash);
        holder.btnGetCrash.setOnClickListener(btnGetCrashClick);

        // The scale animation is loaded and started again on every bind, so it restarts each time
        // the item is rebound.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_btn_scale);
        holder.btnGetCrash.setAnimation(animation);
        animation.start();
    }

    static class Holder extends BaseEpoxyHolder {
        @BindView(R.id.img_share)
        ImageView imgShare;

        @BindView(R.id.tv_current_coin_count)
        TextView tvCurrentCoinCount;

        @BindView(R.id.icon_user_info)
        ImageView iconUserInfo;

        @BindView(R.id.login_txt_frg_mine)
        TextView tvLogin;

        @BindView(R.id.tv_cash_count)
        TextView tvCrash;

        @BindView(R.id.btn_get_cash)
        TextView btnGetCrash;
    }
}
