/*
 * Waits 300 ms on its own thread, then posts the string "1003" to the default EventBus for any
 * subscribers.
 */
package com.example.abdc.ui.activity;

import android.os.SystemClock;

class DelayedEventThread2 extends Thread {
    final XieyiWebViewClient client;
    DelayedEventThread2(XieyiWebViewClient client){this.client = client;}
    @Override
    public void run() {
        SystemClock.sleep(300);
        org.greenrobot.eventbus.EventBus.getDefault().post("1003");
    }
}
