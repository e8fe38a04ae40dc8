/*
 * Sleeps 200 ms off the UI thread, then queues RefreshFinishRunnable on the activity's UI thread
 * to stop its refresh animations.
 */
package com.example.abdc.ui.activity;

import android.os.SystemClock;

class DelayedRefreshThread2 extends Thread {
    final BeforeNotesActivity activity;
    DelayedRefreshThread2(BeforeNotesActivity activity){this.activity = activity;}
    @Override
    public void run() {
        SystemClock.sleep(200);
        activity.runOnUiThread(new RefreshFinishRunnable(this));
    }
}
