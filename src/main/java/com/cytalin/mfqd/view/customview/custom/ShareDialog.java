/*
 * Bottom dialog offering share targets for a web link. A caller must set the link with shareUrl,
 * which also sets the share type, before the buttons are used. initView shows or hides the WeChat
 * friend and Moments entries according to the app's share configuration. onClick first checks
 * login, then passes the stored title, description, url and image to the matching WeChat share
 * helper and dismisses. The QQ entries receive clicks but do nothing.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.content.Context;
import android.view.View;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.share.WechatFriendShareUtil;
import com.cytalin.mfqd.common.commonutil.share.WechatQuanShareUtil;
import com.cytalin.mfqd.model.bean.entity.ShareConfData;
import com.cytalin.mfqd.view.customview.BaseBottomDialog;

import java.util.ArrayList;

public class ShareDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Compared with mShareType; any other value, including the default 0 when shareUrl was never
     * called, makes both share methods do nothing.
     */
    public final int TYPE_SHARE_URL = 101;

    private int mShareType;

    private String webpageUrl;


    private String mShareTitle, mShareDesc, mShareURL, mShareImg;

    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ShareDialog shareUrl(String title, String content, String url, String imageUrl) {
        mShareType = TYPE_SHARE_URL;
        mShareTitle = title;
        mShareDesc = content;
        mShareURL = url;
        mShareImg = imageUrl;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.share_dialog_view;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.ll_wechat).setOnClickListener(this);
        view.findViewById(R.id.llpengyouquan).setOnClickListener(this);
        view.findViewById(R.id.ll_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);

        // When the config list fails checkList, no entry changes visibility and the layout's
        // defaults stay.
        final ArrayList<ShareConfData> shareConfData = MyApplication.getInstance().getShareConfData();
        if (checkList(shareConfData)) {
            for (ShareConfData temp : shareConfData) {
                switch (temp.getChannel()) {
                    // For each handled channel, status 1 shows its entry and any other status
                    // makes it INVISIBLE, which keeps its space in the row; both QQ channels and
                    // unknown channels change nothing.
                    case "wxhy":
                        //微信好友
                        if (1 == temp.getStatus()) {
                            view.findViewById(R.id.ll_wechat).setVisibility(View.VISIBLE);
                        } else {
                            view.findViewById(R.id.ll_wechat).setVisibility(View.INVISIBLE);
                        }
                        break;
                    case "wxpyq":
                        //微信朋友圈
                        if (1 == temp.getStatus()) {
                            view.findViewById(R.id.llpengyouquan).setVisibility(View.VISIBLE);
                        } else {
                            view.findViewById(R.id.llpengyouquan).setVisibility(View.INVISIBLE);
                        }
                        break;
                    case "qqhy":
                        //QQ好友
                        break;
                    case "qqkj":
                        //QQ空间
                        break;
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // When isLogin returns false, no button acts and the dialog stays open, the cancel button
        // included.
        if (LoginUtil.isLogin(mContext, true)) {
            switch (v.getId()) {
                case R.id.ll_qq:
                    break;
                case R.id.ll_wechat:
                    // If WeChat is not installed, the click shares nothing but still dismisses
                    // below.
                    if (MyApplication.getWXAPI().isWXAppInstalled()) {
                        shareWechatFriend();
                    }

                    break;
                case R.id.llpengyouquan:
                    if (MyApplication.getWXAPI().isWXAppInstalled()) {
                        shareWechatQuan();
                    }
                    break;
                case R.id.tv_cancle:
                    dismiss();
                    break;
            }

            dismiss();
        }
    }

    private void shareWechatQuan() {
        if (mShareType == TYPE_SHARE_URL) {
            WechatQuanShareUtil.shareURL(mShareTitle, mShareDesc, mShareURL, mShareImg);
        }
    }


    private void shareWechatFriend() {
        if (mShareType == TYPE_SHARE_URL) {
            WechatFriendShareUtil.shareURL(mShareTitle, mShareDesc, mShareURL, mShareImg);
        }
    }
}
