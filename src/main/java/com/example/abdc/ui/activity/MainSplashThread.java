package com.example.abdc.ui.activity;

import android.os.SystemClock;

class MainSplashThread extends Thread {
    final MainActivity activity;

    MainSplashThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sleeps off the UI thread. firstBackPress becomes true only after 3.5 seconds.
        SystemClock.sleep(3500);
        activity.firstBackPress = true;
    }
}
