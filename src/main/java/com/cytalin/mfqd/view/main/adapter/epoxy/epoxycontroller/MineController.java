/*
 * Turns one user-info record into the single "mine" item model. setData stores the record and asks
 * for a rebuild, and buildModels then reads it, picks fallbacks and wires the clicks. Cash
 * requests go out through the CallBack given at construction.
 */
package com.cytalin.mfqd.view.main.adapter.epoxy.epoxycontroller;

import android.content.Context;
import android.text.TextUtils;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.common.commonutil.CommandUtil;
import com.cytalin.mfqd.model.bean.entity.UserInfoData;
import com.cytalin.mfqd.view.customview.custom.ShareDialog;
import com.cytalin.mfqd.view.main.adapter.epoxy.BaseNormalEpoxyController;
import com.cytalin.mfqd.view.main.adapter.epoxy.itemholder.MineViewItem_;

public class MineController extends BaseNormalEpoxyController {
    /**
     * Null until setData is first called; while it is null, buildModels adds no model.
     */
    private UserInfoData mUserInfoData;
    private CallBack callBack;

    public MineController(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void buildModels() {
        if (mUserInfoData == null)
            return;
        // An empty avatar falls back to a fixed image address, and an empty nickname falls back to
        // the phone number that CommandUtil holds.
        String iconUrl = TextUtils.isEmpty(mUserInfoData.getHeadimgurl())
                ? "http://b-ssl.duitang.com/uploads/item/201509/30/20150930175854_w3CsQ.thumb.224_0.jpeg"
                : mUserInfoData.getHeadimgurl();
        String userName = TextUtils.isEmpty(mUserInfoData.getNickname())
                ? CommandUtil.getInstance().getPhone()
                : mUserInfoData.getNickname();

        // The model id is the point count, so a change in points gives the item a new id. For an
        // integer count of 2500, the cash button sends 2500/1000 = 2 plus 500*0.001 = 0.5, which
        // is 2.5.
        new MineViewItem_()
                .mContext(mContext)
                .id(mUserInfoData.getPoint())
                .tvCurrentCoinCount(mUserInfoData.getPoint()+"")
                .iconUserInfo(iconUrl)
                .iconClick(v -> {

                })
                .tvLogin(userName)
                .tvLoginClick(v -> {

                })
                .tvCrash(mUserInfoData.getBalance() + " 元")
                .btnGetCrashClick(v -> {
                    // 1000 points make one unit of cash
                    callBack.getCrash(CommandUtil.getInstance().getPhone(), mUserInfoData.getPoint()/1000+mUserInfoData.getPoint()%1000*0.001);
                })
                .shareClick(v -> {
                    // The dialog is hosted by the activity held in MyApplication.mActivity.
                    new ShareDialog(MyApplication.mActivity).show();
                })
                .addTo(this);
    }

    public void setData(UserInfoData userInfoData) {
        mUserInfoData = userInfoData;
        requestModelBuild();
    }

    public interface CallBack {
        void getCrash(String phone, double amount);
    }
}
