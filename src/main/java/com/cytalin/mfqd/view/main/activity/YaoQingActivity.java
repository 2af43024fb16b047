/*
 * Fills the screen from the user's data (member count, coin total and code), a rotating
 * announcement list, a downloaded QR image and a WebView that two tabs switch between two task
 * pages. initView starts all of this: the user data is applied at once, the QR request starts at
 * once, and the announcement request is posted 500 ms later. Both requests finish later through
 * callbacks. onViewClick handles every bound click, and isInShouTu records which tab is current.
 * mQrCodeBitmap is filled by the download and read by the face-to-face overlay and the save
 * action. Login, logout and switch events re-apply the user data or the head image.
 */
package com.cytalin.mfqd.view.main.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.CombineBitmapUtil;
import com.cytalin.mfqd.common.commonutil.CommonUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.commonutil.UMengUtil;
import com.cytalin.mfqd.common.commonutil.share.WechatFriendShareUtil;
import com.cytalin.mfqd.common.commonutil.share.WechatQuanShareUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.entity.ShareConfData;
import com.cytalin.mfqd.model.bean.entity.UserDataBean;
import com.cytalin.mfqd.model.download.DownloadBitmapCallBack;
import com.cytalin.mfqd.model.download.DownloadManager;
import com.cytalin.mfqd.model.network.response.CarouselResponseVo;
import com.cytalin.mfqd.model.network.response.QRDetailResponseVo;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.VerticalScrollLayout;
import com.cytalin.mfqd.view.main.adapter.listview.YaoQingGongGaoAdapter;

import java.util.ArrayList;

public class YaoQingActivity extends BaseActivity {

    /**
     * Assigned by id in YaoQingActivity_ViewBinding and set back to null by its unbind, so these
     * fields are usable only between the two.
     */
    @BindView(R.id.scroll_layout)
    VerticalScrollLayout mVerticalScrollLayout;
    @BindView(R.id.tv_current_count)
    TextView mTvCurrentCount;
    @BindView(R.id.ll_my_jinbi)
    LinearLayout mLlMyJinbi;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_yaoqingma)
    TextView tv_yaoqingma;

    @BindView(R.id.tv_shoutu)
    TextView mTvShoutu;
    @BindView(R.id.tv_jiangli)
    TextView mTvJiangli;

    @BindView(R.id.wv_webview)
    WebView mWvWebview;

    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.iv_yaoqing_head)
    ImageView iv_yaoqing_head;
    @BindView(R.id.ll_qrcode_layout)
    LinearLayout ll_qrcode_layout;

    /**
     * Null until the QR download completes, and recycled in onDestroy; the ll_mianduimian click
     * opens the overlay only once this is set.
     */
    Bitmap mQrCodeBitmap;
    /**
     * True means the direction_m page is showing, which matches the page initView loads first; it
     * lets a tap on the tab already showing do nothing.
     */
    boolean isInShouTu = true;
    /**
     * Set by applyUserData and copied to the clipboard by tv_copy, so it follows login and logout
     * through onReceiveEvent.
     */
    private String mUserDataCode;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yao_qing;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected void initView() {
        // Runs first so mUserDataCode and the counters are filled before any click can read them;
        // the network results arrive later through callbacks.
        applyUserData();
        requestCarousel();
        requestQrDetail();
        mWvWebview.loadUrl("https://task.example/app/task/direction_m");
        initShare();
        // Picks the head image from the current switch state; onReceiveEvent calls it again when
        // that state changes.
        applyVisibleGoneSwitchStatus();
    }

    private void initShare() {
        ArrayList<ShareConfData> shareConfData = MyApplication.getInstance().getShareConfData();
        // If checkList rejects the config list, both share buttons keep the visibility given in
        // the layout.
        if (checkList(shareConfData)) {
            for (ShareConfData data : shareConfData) {
                String channel = data.getChannel();
                // Only the wxhy and wxpyq channels affect a view, and a status of 1 shows the
                // button while any other value hides it. If a channel appears twice, the later
                // entry wins because each entry overwrites the visibility.
                switch (channel) {
                    case "wxhy":
                        if (1 == data.getStatus()) {
                            findViewById(R.id.ll_share_wechat_friend).setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the button's space, so the other
                            // share button stays where it is.
                            findViewById(R.id.ll_share_wechat_friend).setVisibility(View.INVISIBLE);
                        }
                        break;
                    case "wxpyq":
                        if (1 == data.getStatus()) {
                            findViewById(R.id.ll_share_wechat_quan).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.ll_share_wechat_quan).setVisibility(View.INVISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @OnClick({R.id.tv_copy, R.id.ll_share_wechat_friend, R.id.ll_share_wechat_quan, R.id.tv_shoutu, R.id.tv_jiangli, R.id.ll_mianduimian, R.id.tv_save_local, R.id.ll_qrcode_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                CommonUtil.copy(this, mUserDataCode);
                break;
            case R.id.ll_share_wechat_friend:
                // The share only goes ahead when LoginUtil.isLogin passes. The link appends the
                // user's code from LoginUtil.getCode as its code query parameter.
                if (LoginUtil.isLogin(this, true)) {
                    WechatFriendShareUtil.shareURL(getString(R.string.share_title), getString(R.string.share_desc), "http://www.register.example/qudian/H5_REG/index.html?code=" + LoginUtil.getCode(), "");
                    UMengUtil.onClickEvent(this, "yyym-fxwxhy-dj");
                }
                break;
            case R.id.ll_share_wechat_quan:
                if (LoginUtil.isLogin(this, true)) {
                    WechatQuanShareUtil.shareURL(getString(R.string.share_title), getString(R.string.share_desc), "http://www.register.example/qudian/H5_REG/index.html?code=" + LoginUtil.getCode(), "");
                    UMengUtil.onClickEvent(this, "yyym-fxwxpyq-dj");
                }
                break;
            case R.id.tv_shoutu:
                // Tapping the tab already showing returns at once, so the page is not reloaded.
                // Trace: when isInShouTu is false, a tap here sets it to true, loads direction_m
                // and swaps the text colours and backgrounds of the two tabs.
                if (isInShouTu) {
                    return;
                }
                isInShouTu = true;
                mWvWebview.loadUrl("https://task.example/app/task/direction_m");
                mTvShoutu.setTextColor(getResources().getColor(R.color.black_h2));
                mTvShoutu.setBackground(getResources().getDrawable(R.drawable.shape_bg_shixin_fefbed_lr_round_5));
                mTvJiangli.setTextColor(getResources().getColor(R.color.white));
                mTvJiangli.setBackground(null);
                break;
            case R.id.tv_jiangli:
                // Mirror of the tv_shoutu case: it acts only from the first tab. For example,
                // isInShouTu true → false and the reward page loads, while a second tap finds
                // false and does nothing.
                if (isInShouTu) {
                    isInShouTu = false;
                    mWvWebview.loadUrl("https://task.example/app/task/direction_reward");
                    mTvJiangli.setTextColor(getResources().getColor(R.color.black_h2));
                    mTvJiangli.setBackground(getResources().getDrawable(R.drawable.shape_bg_shixin_fefbed_lr_round_5));
                    mTvShoutu.setTextColor(getResources().getColor(R.color.white));
                    mTvShoutu.setBackground(null);
                }
                break;
            case R.id.tv_save_local:
                // Combines the QR bitmap with the bg_erweima_yaoqing background, writes the result
                // to the gallery and then closes the overlay.
                final Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_erweima_yaoqing);
                final Bitmap bitmap = CombineBitmapUtil.combineBitmap(backgroundBitmap, mQrCodeBitmap);
                CombineBitmapUtil.saveImageToGallery(this, bitmap);
                UMengUtil.onClickEvent(this, "yqy_mdmyqewm_bcbddj");
                gone(ll_qrcode_layout);
                break;
            case R.id.ll_mianduimian:
                // The overlay opens only after the QR download has set mQrCodeBitmap, so the image
                // view never shows an empty code.
                if (checkObject(mQrCodeBitmap)) {
                    visible(ll_qrcode_layout);
                    UMengUtil.onClickEvent(this, "yyym_mdmyqandj");
                }
                break;
            case R.id.ll_qrcode_layout:
                // Tapping the overlay itself dismisses it.
                gone(ll_qrcode_layout);
                break;
            default:
                break;
        }
    }


    /**
     * 获取二维码详情
     */
    private void requestQrDetail() {
        // The result is unwrapped in steps: outer response, data string, DataBean, qr_code URL,
        // then the bitmap download. If any step is null or empty, the chain stops with no message.
        // Only a failed download shows a toast.
        requestData("qr_detail", getNetWorkManager().qr_detail(), o -> {
            QRDetailResponseVo qrDetailResponseVo = JsonUtil.response2Bean(o, QRDetailResponseVo.class);
            if (checkObject(qrDetailResponseVo)) {
                String data = qrDetailResponseVo.getData();
                if (checkString(data)) {
                    final QRDetailResponseVo.DataBean dataBean = JsonUtil.responseData2Bean(data, QRDetailResponseVo.DataBean.class);
                    if (checkObject(dataBean)) {
                        String qrcodeUrl = dataBean.getQr_code();
                        if (checkString(qrcodeUrl)) {
                            DownloadManager.getInstance().downloadBitMap(qrcodeUrl, new DownloadBitmapCallBack() {
                                @Override
                                public void onCompleted(final Bitmap bitmap) {
                                    // Both download callbacks switch to the UI thread through
                                    // runOnUiThread before they touch views or the field that the
                                    // click handlers read.
                                    YaoQingActivity.this.runOnUiThread(() -> {
                                        mQrCodeBitmap = bitmap;
                                        iv_qr_code.setImageBitmap(mQrCodeBitmap);
                                    });
                                }

                                @Override
                                public void onError(String error) {
                                    YaoQingActivity.this.runOnUiThread(() -> {
                                        ToastUtils.show("下载失败");
                                    });
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取轮播图公告
     */
    private void requestCarousel() {
        // The request is posted 500 ms later on the scroll layout's message queue rather than
        // started at once.
        mVerticalScrollLayout.postDelayed(() -> {
            requestData("carousel", getNetWorkManager().carousel(), o -> {
                CarouselResponseVo carouselResponseVo = JsonUtil.response2Bean(o, CarouselResponseVo.class);
                if (checkObject(carouselResponseVo)) {
                    String data = carouselResponseVo.getData();
                    if (checkString(data)) {
                        ArrayList<CarouselResponseVo.DataBean> dataBeans = JsonUtil.responseData2Bean(data, new TypeToken<ArrayList<CarouselResponseVo.DataBean>>() {
                        }.getType());
                        if (checkList(dataBeans)) {
                            // Each successful response creates a new adapter and sets it before
                            // the data is handed over. A missing, empty or unparsable list leaves
                            // the scroll layout as it was.
                            YaoQingGongGaoAdapter gongGaoAdapter = new YaoQingGongGaoAdapter(this, R.layout.item_yaoqing_gonggao);
                            mVerticalScrollLayout.setAdapter(gongGaoAdapter);
                            gongGaoAdapter.setData(dataBeans);
                        }
                    }
                }
            });
        }, 500);
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are handled. Login success or logout refreshes the user fields, the
        // switch event refreshes the head image, and any other string is ignored.
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String data = (String) event.getData();
            if (TextUtils.equals("myself_login_success", data) || TextUtils.equals("myself_login_out", data)) {
                applyUserData();
            } else if ("version_visible_gone_switch".equals(data)) {
                applyVisibleGoneSwitchStatus();
            }
        }
    }

    /**
     * 应用显示隐藏/开关状态
     */
    private void applyVisibleGoneSwitchStatus() {
        // The switch being visible selects ic_yaoqign_title_0, otherwise ic_yaoqign_title is
        // shown.
        if (CommonRequestManager.isSwitchVisible()) {
            iv_yaoqing_head.setImageResource(R.drawable.ic_yaoqign_title_0);
        } else {
            iv_yaoqing_head.setImageResource(R.drawable.ic_yaoqign_title);
        }
    }

    @Override
    protected void onDestroy() {
        // The QR bitmap is recycled once the activity is destroyed, when its view no longer draws
        // it. After this it must not be drawn, combined or saved.
        super.onDestroy();
        if (checkObject(mQrCodeBitmap)) {
            mQrCodeBitmap.recycle();
        }
    }

    private void applyUserData() {
        // Each call rereads LoginUtil's stored user, so after a login or logout the text reflects
        // the new account. For example, members 3 and a coin total of 120 show as "3位" and
        // "120金币".
        UserDataBean userDataBean = LoginUtil.getUserData();
        setText(mTvCurrentCount, userDataBean.getMembers() + "位");
        setText(mTvRmb, userDataBean.getM_total_count() + "金币");
        mUserDataCode = userDataBean.getCode();
        setText(tv_yaoqingma, "我的邀请码：" + mUserDataCode);
    }
}
