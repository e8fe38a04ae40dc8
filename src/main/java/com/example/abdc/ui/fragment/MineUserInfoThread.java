package com.example.abdc.ui.fragment;

import android.app.Activity;
import android.os.SystemClock;

import com.example.abdc.util.SpUtils;

/**
 * Reads the stored id and token off the main thread, waits 100 ms, then runs the login check on
 * the UI thread. The activity is taken when the thread is made, so a fragment detached meanwhile
 * does not leave the thread without one.
 */
class MineUserInfoThread extends Thread {
        final MineFragment fragment;
        final Activity activity;
        MineUserInfoThread(MineFragment fragment){
          this.fragment=fragment;
          this.activity=fragment.getActivity();
        }
        @Override
        public void run() {
            fragment.userId = (String) SpUtils.getValue(activity, "id", "");
            fragment.token = (String) SpUtils.getValue(activity, "token", "");
            fragment.userLoaded = true;
            SystemClock.sleep(100);
            activity.runOnUiThread(new MineLoginCheckRunnable(this));
        }
    }
