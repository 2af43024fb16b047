/*
 * Drives one button through a 60-second countdown. runTimer disables the button and updates its
 * text each second, and both finishing and cancelling restore it through reset.
 */
package com.cytalin.mfqd.common.commonutil;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 短信验证码倒计时：60秒内按钮不可点，显示剩余秒数，结束后恢复为“重新获取”
 */
public class TimerUtil {

    private Button mButton;
    private CountDownTimer mTimer;

    public TimerUtil(Button button) {
        mButton = button;
    }

    public void runTimer() {
        // A running countdown is cancelled first so two timers never write to the button at once.
        timerCancel();
        mButton.setEnabled(false);
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,400 ms left shows 60s rather than 59s.
                mButton.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Cleared before reset so a later timerCancel finds no timer and does nothing.
                mTimer = null;
                reset();
            }
        };
        mTimer.start();
    }

    /**
     * 取消倒计时，按钮恢复可点
     */
    public void timerCancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            reset();
        }
    }

    private void reset() {
        mButton.setEnabled(true);
        mButton.setText("重新获取");
    }
}
