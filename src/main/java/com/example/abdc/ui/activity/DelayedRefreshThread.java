/*
 * Background thread that sleeps 1000 ms, then calls requestProductDetail on its listener's
 * activity from this same thread.
 */
package com.example.abdc.ui.activity;

import android.os.SystemClock;

class DelayedRefreshThread extends Thread
{
    final DelayedRefreshListener listener;
    DelayedRefreshThread(DelayedRefreshListener listener){ this.listener = listener;}

    @Override public void run()
    {
        SystemClock.sleep(1000);
        //请求商品详情刷新界面
        listener.activity.requestProductDetail();
    }
}
