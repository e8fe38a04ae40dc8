/*
 * Runs the countdown on ForgetActivity's auth code button, keeping it unclickable while ticking
 * and restoring it, with the code input cleared, when time runs out.
 */
package com.example.abdc.ui.activity;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
    final ForgetActivity activity;

    public CodeCountDownTimer(ForgetActivity forgetActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = forgetActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getAuthCodeButton.setClickable(false);
        // Integer division truncates, so 59500 ms left shows "59秒".
        activity.getAuthCodeButton.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        activity.getAuthCodeButton.setText("重新验证");
        // The entered code is wiped on finish, so a new code must be requested and typed.
        activity.mEtAuthCode.setText("");
        activity.getAuthCodeButton.setClickable(true);
    }
}
