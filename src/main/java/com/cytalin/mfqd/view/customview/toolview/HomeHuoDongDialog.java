/*
 * Dialog showing one image from a home-page data bean in a window the height of the screen below
 * the status bar. Tapping the image builds a CommonExtraData from the bean's act and lpg values,
 * passes it to JumpUtil.commonJump, and then dismisses. The content is inflated and set in the
 * constructor, before the window is sized. The dialog also closes on focus loss and, if made
 * cancelable, on a tap on its root layout.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.image.ImageLoader;
import com.cytalin.mfqd.model.network.response.IndexResponseVo;

public class HomeHuoDongDialog extends Dialog {

    private Context mContext;
    /**
     * The bean's image URL is read once in initView, while act and lpg are read at click time.
     */
    IndexResponseVo.DataBean data;
    private ImageView iv_image;

    public HomeHuoDongDialog(Context context, IndexResponseVo.DataBean dataBean) {
        super(context, R.style.CustomProgressDialog);

        mContext = context;
        data = dataBean;
        initView();
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight());
    }

    private void initView() {
        LayoutInflater inflaterDl = LayoutInflater.from(mContext);
        // Inflating with a null parent leaves the layout detached until setContentView attaches it
        // to the dialog.
        View layoutView = inflaterDl.inflate(R.layout.dialog_home_huodong, null);
        iv_image = layoutView.findViewById(R.id.iv_image);
        ImageLoader.loadImage(mContext, iv_image, data.getImg_url());
        iv_image.setOnClickListener(v -> {
            if (data != null) {
                CommonExtraData commonExtraData = new CommonExtraData<>();
                // act fills the first int slot and lpg the first string slot; these two values are
                // all that commonJump receives from the bean.
                commonExtraData.setFirstInt(data.getAct());
                commonExtraData.setFirstString(data.getLpg());
                JumpUtil.commonJump(mContext, commonExtraData);
                dismiss();
            }
        });
        setContentView(layoutView);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        if (flag) {
            // The lookup finds ll_root_layout in the content already set by initView during
            // construction, so a tap anywhere on the root closes the dialog.
            findViewById(R.id.ll_root_layout).setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any loss of window focus, such as another window or dialog appearing on top, closes the
        // dialog.
        if (!hasFocus) {
            dismiss();
        }
    }

}
