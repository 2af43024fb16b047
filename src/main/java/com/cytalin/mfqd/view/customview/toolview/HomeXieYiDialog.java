/*
 * Dialog for the app's usage and privacy agreements, built and made non-cancelable in the
 * constructor. Two links open the agreements in the common web activity without closing the
 * dialog. The positive button dismisses, calls SystemIntentUtil.backApp and logs a click event.
 * The negative button saves the current version code under "app_version" and dismisses. When the
 * version switch is visible, it also shows the red-packet dialog and logs another event.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.CommonUtil;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;
import com.cytalin.mfqd.common.commonutil.SystemIntentUtil;
import com.cytalin.mfqd.common.commonutil.UMengUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;

public class HomeXieYiDialog extends Dialog {

    private Context mContext;
    /**
     * Kept as a field so setCancelable can attach its listener without searching the content view.
     */
    private LinearLayout ll_root_layout;

    public HomeXieYiDialog(Context context) {
        super(context, R.style.CustomProgressDialog);

        mContext = context;
        initView();
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight());
    }

    private void initView() {
        LayoutInflater inflaterDl = LayoutInflater.from(mContext);
        View layoutView = inflaterDl.inflate(R.layout.dialog_home_xieyi, null);
        ll_root_layout = layoutView.findViewById(R.id.ll_root_layout);
        layoutView.findViewById(R.id.tv_shiyongxieyi).setOnClickListener(v -> {
            CommonExtraData extraData = new CommonExtraData<>();
            // Each link handler puts a page address in the first string slot and a title string in
            // the second, then opens the web activity over the still-open dialog.
            extraData.setFirstString("https://s.app.example/app/startup/agreement?tag=1");
            extraData.setSecondString(mContext.getString(R.string.xieyiactivity_title));
            JumpUtil.startCommonWebActivity(mContext, extraData);
        });

        layoutView.findViewById(R.id.tv_yinsixieyi).setOnClickListener(v -> {
            CommonExtraData extraData = new CommonExtraData<>();
            extraData.setFirstString("https://s.app.example/app/startup/agreement?tag=2");
            extraData.setSecondString(mContext.getString(R.string.yinsixieyi));
            JumpUtil.startCommonWebActivity(mContext, extraData);
        });
        // The dialog is dismissed before SystemIntentUtil.backApp runs, and the click event is
        // logged last.
        layoutView.findViewById(R.id.positiveButton).setOnClickListener(v -> {
            dismiss();
            SystemIntentUtil.backApp(mContext);
            UMengUtil.onClickEvent(mContext, "xytk_btyan_djs");
        });

        layoutView.findViewById(R.id.NegativeButto).setOnClickListener(v -> {
            // Writes the current version code under the key app_version. The red-packet dialog and
            // its event follow only when CommonRequestManager.isSwitchVisible() is true.
            SPUtil.put("app_version", CommonUtil.getVersionCode());
            dismiss();
            if (CommonRequestManager.isSwitchVisible()) {
                DialogUtil.showRedPacketDialog(mContext);
                UMengUtil.onClickEvent(mContext, "xytk_tyan_djs");
            }
        });

        // Passing false skips the override's root-layout listener, so neither back press nor a tap
        // outside closes the dialog; only the two buttons do.
        setCancelable(false);
        setContentView(layoutView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus (a link's page on top, the notification shade) leaves the consent open:
        // only agree or decline close it.
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        if (flag) {
            // This uses the field set in initView, so it works any time after construction.
            ll_root_layout.setOnClickListener(v -> dismiss());
        }
    }

}
