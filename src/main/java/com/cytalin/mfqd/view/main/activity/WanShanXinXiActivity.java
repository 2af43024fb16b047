/*
 * Collects a birth date, an education level, hobbies and a gender into one SupplementRequestVo and
 * posts it to "account/supplement". initView builds the date and education pickers first and then
 * creates the request object with gender 1. Picker callbacks and click handlers all write into
 * that shared object. Each picker or dialog callback updates its TextView and then calls
 * checkAlReady, which recolors btn_logout by whether all three labels have left their placeholder
 * text. Tapping btn_logout runs the same check before sending, and a successful response closes
 * the screen.
 */
package com.cytalin.mfqd.view.main.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.ClickUtils;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.commonutil.pickerview.picker.builder.OptionsPickerBuilder;
import com.cytalin.mfqd.common.commonutil.pickerview.picker.builder.TimePickerBuilder;
import com.cytalin.mfqd.common.commonutil.pickerview.picker.listener.OnOptionsSelectListener;
import com.cytalin.mfqd.common.commonutil.pickerview.picker.view.OptionsPickerView;
import com.cytalin.mfqd.common.commonutil.pickerview.picker.view.TimePickerView;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.model.network.request.SupplementRequestVo;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.custom.SelectAiHaoDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @desc: 完善信息
 */

public class WanShanXinXiActivity extends BaseActivity {

    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_xueli)
    TextView tv_xueli;
    @BindView(R.id.tv_aihao)
    TextView tv_aihao;
    @BindView(R.id.iv_male)
    ImageView iv_male;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.btn_logout)
    TextView btn_logout;
    @BindView(R.id.iv_famale)
    ImageView iv_famale;
    @BindView(R.id.tv_famale)
    TextView tv_famale;
    private TimePickerView pvTime;
    /**
     * Display labels for the education picker. A selected index i is sent as edu i + 1, so
     * reordering this list changes the values sent.
     */
    private List<String> optionsXueLiItems = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Created on the first hobby tap and reused on later taps.
     */
    private SelectAiHaoDialog mSelectAiHaoDialog;
    /**
     * Shared request body that the picker callbacks and the gender handlers fill in. It is created
     * in initView after the pickers, which touch it only from callbacks that the user triggers.
     */
    private SupplementRequestVo mSupplementRequestVo;//补充资料请求数据

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.wenjuandiaocha_activity_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wanshanxinxi;
    }

    @Override
    protected void initView() {
        initTimePicker();
        initXueLiOption();
        // Sets the starting background of the submit button from the labels' current texts, before
        // any selection is made.
        checkAlReady();
        mSupplementRequestVo = new SupplementRequestVo();
        // Gender defaults to 1, matching the male branch of onViewClick, so a user who never taps
        // a gender row submits 1.
        mSupplementRequestVo.setGender(1);
    }

    /**
     * 设置学历属性数据
     */
    private void initXueLiOption() {
        optionsXueLiItems.add("研究生及以上");
        optionsXueLiItems.add("本科");
        optionsXueLiItems.add("大专");
        optionsXueLiItems.add("中专");
        optionsXueLiItems.add("高中及以下");

        // 学历选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                setText(tv_xueli, optionsXueLiItems.get(options1));
                // Worked example: choosing the third row "大专" gives options1 = 2 and sends edu 3.
                mSupplementRequestVo.setEdu(options1 + 1);//设置学历  后台教育程度1-5分别对应：研究生及以上，本科，大专，中专，高中
                // Re-evaluated after each pick, so the button switches to the theme background as
                // soon as the last of the three fields is filled.
                checkAlReady();
            }
        }).setTitleText("学历选择").setDividerColor(Color.LTGRAY)
                .setSelectOptions(0).isCenterLabel(false).build();
        // Only one column is supplied, so options2 and options3 in the callback carry nothing used
        // here.
        pvOptions.setPicker(optionsXueLiItems);
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        // The selectable range runs from 150 years before now up to the current moment, and the
        // picker opens on today.
        startDate.add(Calendar.YEAR, -150);
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            setText(tv_birth, getTime(date));
            // The same formatted string is both shown and sent, so the label and the birthday
            // field always match.
            mSupplementRequestVo.setBirthday(getTime(date));
            checkAlReady();
        }).setRangDate(startDate, Calendar.getInstance()).setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();

    }

    @OnClick({R.id.tv_birth, R.id.tv_xueli, R.id.tv_aihao, R.id.btn_logout, R.id.ll_male, R.id.ll_famale})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                supplement();
                break;
            case R.id.tv_birth:
                pvTime.show(view);
                break;
            case R.id.tv_xueli:
                pvOptions.show(view);
                break;
            case R.id.tv_aihao:
                // The dialog is built only once. Later taps show the same instance.
                if (!checkObject(mSelectAiHaoDialog)) {
                    // The callback supplies the display text aihao for the label and a separate
                    // value hob for the request.
                    mSelectAiHaoDialog = DialogUtil.getSelectAiHaoDialog(this, (aihao, hob) -> {
                        tv_aihao.setText(aihao);
                        mSupplementRequestVo.setHob(hob);
                        checkAlReady();
                    });
                }
                mSelectAiHaoDialog.show();
                break;
            case R.id.ll_male:
                // Each gender row sets the value and swaps icons and text colors, so only the
                // chosen row looks selected. Gender is not checked in checkAlReady because it
                // always has a value.
                mSupplementRequestVo.setGender(1);
                iv_male.setImageResource(R.drawable.ic_male_1);
                tv_male.setTextColor(getResources().getColor(R.color.color_3bb1e6));
                iv_famale.setImageResource(R.drawable.ic_famale_0);
                tv_famale.setTextColor(getResources().getColor(R.color.black_h3));
                break;
            case R.id.ll_famale:
                mSupplementRequestVo.setGender(2);
                iv_male.setImageResource(R.drawable.ic_male_0);
                tv_male.setTextColor(getResources().getColor(R.color.black_h3));
                iv_famale.setImageResource(R.drawable.ic_famale_1);
                tv_famale.setTextColor(getResources().getColor(R.color.color_fc6895));
                break;
            default:
                break;
        }
    }

    /***
     * 补充资料
     */
    private void supplement() {
        // Repeated taps are throttled before any validation or request.
        if (!ClickUtils.canClick(false)) {
            return;
        }
        // Returns without a message while any field still shows its placeholder. The call also
        // refreshes the button color.
        if (!checkAlReady())
            return;
        // The response message is toasted whether or not the call succeeded, and the screen closes
        // only on success. If checkObject rejects the parsed value, nothing is shown.
        requestData("account/supplement", getNetWorkManager().supplement(getRequestBody(mSupplementRequestVo)),
                o -> {
                    ResponseVo responseVo = JsonUtil.response2Bean(o, ResponseVo.class);
                    if (checkObject(responseVo)) {
                        ToastUtils.show(responseVo.getMsg());
                        if (responseVo.isSucceed()) {
                            finish();
                        }
                    }
                });
    }

    private String getTime(Date date) {
        // A new formatter is made on each call. It uses the default locale and time zone and gives
        // zero-padded year-month-day strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * First resets the button to gray, then switches it to the theme background only when none of
     * the three labels contains "设置". The boolean tells supplement whether sending may go ahead.
     * Labels are matched by substring, so a chosen value containing that text would also count as
     * unset.
     */
    private boolean checkAlReady() {
        btn_logout.setBackgroundResource(R.drawable.shape_bg_shixin_dark_gray_round5);
        if (getTextViewText(tv_birth).contains("设置")) {
            return false;
        }
        if (getTextViewText(tv_xueli).contains("设置")) {
            return false;
        }
        if (getTextViewText(tv_aihao).contains("设置")) {
            return false;
        }
        btn_logout.setBackgroundResource(R.drawable.shape_bg_shixin_theme_round_5);
        return true;
    }

}
