/*
 * Runs the resend countdown on FastLoginActivity's code button. While it ticks, the button can't
 * be clicked and shows the whole seconds left. When it ends, the button shows 重新验证, the code field
 * is cleared and the button is clickable again.
 */
package com.example.abdc.ui.activity;

import android.os.CountDownTimer;

class FastLoginCountDownTimer extends CountDownTimer {
    final FastLoginActivity activity;

    public FastLoginCountDownTimer(FastLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getAuthCodeButton.setText("重新验证");
        activity.mEtConfirmCode.setText("");
        activity.getAuthCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getAuthCodeButton.setClickable(false);
        // Integer division: 45,300 ms left shows 45秒.
        activity.getAuthCodeButton.setText(millisUntilFinished / 1000 + "秒");
    }
}
