/*
 * A screen with one text field and a submit button. Submitting checks the text and sends it as msg
 * in an OnlyStringRequestVo to user/say, closing the screen only when the response reports
 * success. Empty or overlong text stops with a toast and no request.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.model.network.request.OnlyStringRequestVo;
import com.cytalin.mfqd.view.BaseActivity;

public class YiJianFanKuiActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yi_jian_fan_kui;
    }

    @Override
    protected int getTitleResId() {
        return R.string.yijianfankuiactivity_title;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                userSay();
                break;
            default:
                break;
        }
    }

    private void userSay() {
        String contentStr = getEditTextText(mEtContent);
        // Text that checkString rejects shows the empty-input toast. For example, 101 characters
        // trips the length limit of 100 and only a toast is shown, while exactly 100 is sent.
        if (checkString(contentStr)) {
            if (contentStr.length() > 100) {
                ToastUtils.show("最多输入100字");
                return;
            }
            OnlyStringRequestVo onlyStringRequestVo = new OnlyStringRequestVo();
            onlyStringRequestVo.setMsg(contentStr);
            // On a failed or unparsable response the screen stays open with the text intact, so
            // the user can submit again.
            requestData("user/say", getNetWorkManager().userSay(getRequestBody(onlyStringRequestVo)), o -> {
                ResponseVo responseVo = JsonUtil.response2Bean(o, ResponseVo.class);
                if (checkObject(responseVo) && responseVo.isSucceed()) {
                    ToastUtils.show("反馈成功");
                    finish();
                }
            });
        } else {
            ToastUtils.show("未填写内容");
        }
    }
}
