package com.example.abdc.ui.activity;

import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;

class DelayedEventThread extends Thread
{
    final ProductDetailsBackClickListener listener;
    DelayedEventThread(ProductDetailsBackClickListener listener){ this.listener = listener;}

    /**
     * Waits 30 ms off the UI thread, then posts "1003" on the default EventBus.
     */
    @Override public void run()
    {
        SystemClock.sleep(30);
        EventBus.getDefault().post("1003");
    }
}
