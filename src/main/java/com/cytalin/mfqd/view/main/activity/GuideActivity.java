/*
 * Runs the first-launch guide: it reports the app version and channel to the server, forwards the
 * server's hide flag, then fills a banner with three guide images that do not play automatically.
 * The banner is filled only inside the version request's callback, so the pictures appear after
 * the response arrives. Tapping the third page opens the main screen and closes this one.
 */
package com.cytalin.mfqd.view.main.activity;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.CommonUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.image.ImageLoader;
import com.cytalin.mfqd.model.network.request.OnlyStringRequestVo;
import com.cytalin.mfqd.model.network.response.VersionResponseVo;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.RecyclerViewBanner;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.rv_banner_view)
    RecyclerViewBanner rv_banner_view;//banner

    @Override
    protected void initView() {
        // Autoplay is turned off so the banner never advances on its own.
        rv_banner_view.setRvAutoPlaying(false);//关闭自动播放

        requestVersion();
    }

    /**
     * 请求版本
     */
    private void requestVersion() {
        OnlyStringRequestVo onlyStringRequestVo = new OnlyStringRequestVo();
        onlyStringRequestVo.setVersion(CommonUtil.getVersionName());
        onlyStringRequestVo.setChan(AnalyticsConfig.getChannel(this));
        // Each nested check must pass for the hide flag to be sent. If the response, its data
        // string or the parsed DataBean is empty, no event goes out, yet initGuidePic below still
        // runs.
        requestData("startup/version", getNetWorkManager().version(getRequestBody(onlyStringRequestVo)), s -> {
            VersionResponseVo versionResponseVo = JsonUtil.response2Bean(s, VersionResponseVo.class);

            if (checkObject(versionResponseVo)) {
                String data = versionResponseVo.getData();

                if (checkString(data)) {
                    VersionResponseVo.DataBean dataBean = JsonUtil.responseData2Bean(data, VersionResponseVo.DataBean.class);

                    if (checkObject(dataBean)) {

                        //发送显示或隐藏开关的改变消息
                        CommonRequestManager.sendVisibleGoneSwitchEvent(dataBean.isIs_hide());
                    }
                }
            }

            initGuidePic();
        });
    }

    /**
     * 初始化引导页
     */
    private void initGuidePic() {
        List<Integer> guideList = new ArrayList<>();

        // The switch event from requestVersion is sent before this read. A visible switch selects
        // the first set of three drawables; otherwise the alternative set of three is used.
        if (CommonRequestManager.isSwitchVisible()) {
            guideList.add(R.drawable.ic_guide1);
            guideList.add(R.drawable.ic_guide2);
            guideList.add(R.drawable.ic_guide3);
        } else {
            guideList.add(R.drawable.ic_guide1_shenhe);
            guideList.add(R.drawable.ic_guide2_shenhe);
            guideList.add(R.drawable.ic_guide3_shenhe);
        }
        rv_banner_view.setRvBannerData(guideList, false);
        // The lambda captures guideList, so each page position maps directly to the drawable added
        // at that index above.
        rv_banner_view.setOnSwitchRvBannerListener((position, imageView) -> ImageLoader.loadImage(this, imageView, guideList.get(position)));
        rv_banner_view.setOnRvBannerClickListener(position -> {
            // Position 2 is the third and last of the three pages, so taps on the first two pages
            // do nothing.
            if (position == 2) {
                JumpUtil.startMainActivity(this);

                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }
}
