/*
 * Lets the user type a code into mEtContent and submit it to the bind_inv_code endpoint. Empty
 * input is rejected locally with a toast, and no request is made. After a request, a server reply
 * that parses shows its message, and a successful reply also closes the screen.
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

public class TianXieYaoQingMaActivity extends BaseActivity {
  @BindView(R.id.et_content)
  EditText mEtContent;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_tian_xie_yao_qing_ma;
  }

  @Override
  protected int getTitleResId() {
    return R.string.tianxie_yaoqingma;
  }

  @Override
  protected boolean isNeedPresenter() {
    return true;
  }

  /**
   * Nothing to prepare: the only view is bound before this runs, and all work starts from the
   * submit click.
   */
  @Override
  protected void initView() {
  }

  /**
   * Only btn_submit is routed here, so the switch has a single case.
   */
  @OnClick({R.id.btn_submit})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.btn_submit:
        bind_inv_code();
        break;
    }
  }

  private void bind_inv_code() {
    String invCode = getEditTextText(mEtContent);
    // The request is built only when checkString accepts the text. Otherwise the else branch shows
    // a fixed toast.
    if (checkString(invCode)) {
      OnlyStringRequestVo vo = new OnlyStringRequestVo();
      vo.setInv_code(invCode);
      requestData("bind_inv_code",
          getNetWorkManager().bind_inv_code(getRequestBody(vo)), response -> {
            // When the reply cannot be parsed into a ResponseVo, no toast is shown and the screen
            // stays open.
            ResponseVo responseVo = JsonUtil.response2Bean(response, ResponseVo.class);
            if (checkObject(responseVo)) {
              // On success the message is shown and the screen finishes; otherwise the toast
              // after this block shows it.
              if (responseVo.isSucceed()) {
                ToastUtils.show(responseVo.getMsg());
                finish();
                return;
              }
              ToastUtils.show(responseVo.getMsg());
            }
          });
    } else {
      // Shown instead of a request when the field fails the checkString test.
      ToastUtils.show("未填写内容");
    }
  }
}
