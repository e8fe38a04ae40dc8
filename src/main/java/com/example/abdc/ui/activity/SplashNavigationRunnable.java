/*
 * Chooses the splash screen's next activity from a stored flag, starts it, then finishes the
 * splash in either case so it leaves the back stack.
 */
package com.example.abdc.ui.activity;

import android.content.Intent;

import com.example.abdc.util.SpUtils;

class SplashNavigationRunnable implements Runnable {
    final SplashDelayThread thread;
    SplashNavigationRunnable(SplashDelayThread thread){this.thread = thread;}
    @Override
    public void run() {
        //第一次进入调到引导页并记录isFirst，以后再进入便不会出现引导界面
        if (!SpUtils.hasKey(thread.activity, "isFirst")) {
            SpUtils.putValue(thread.activity, "isFirst", true);
            Intent intent = new Intent(thread.activity, GuideActivity.class);
            thread.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(thread.activity, MainActivity.class);
            thread.activity.startActivity(intent);
        }
        thread.activity.finish();
    }
}
