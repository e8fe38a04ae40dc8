/*
 * Waits 50 ms off the caller's thread, then posts the string "1003" on the default EventBus.
 */
package com.example.abdc.ui.activity;

import android.os.SystemClock;

class LoginEventThread extends Thread {
    final LoginActivity activity;

    LoginEventThread(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    public void run() {
        SystemClock.sleep(50);
        org.greenrobot.eventbus.EventBus.getDefault().post("1003");
    }
}
