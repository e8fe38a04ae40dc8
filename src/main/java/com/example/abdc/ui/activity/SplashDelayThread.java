/*
 * Holds the splash screen for one second on a background thread, then hands navigation to
 * SplashNavigationRunnable on the UI thread.
 */
package com.example.abdc.ui.activity;

import android.os.SystemClock;

class SplashDelayThread extends Thread {
    final SplashActivity activity;
    SplashDelayThread(SplashActivity activity){this.activity = activity;}
    @Override
    public void run() {
        SystemClock.sleep(1000);
        activity.runOnUiThread(new SplashNavigationRunnable(this));
    }
}
