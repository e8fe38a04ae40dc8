package com.example.abdc.ui.fragment;

import android.os.SystemClock;

import com.example.abdc.util.SpUtils;

/**
 * Reads the stored id and token off the main thread, waits 100 ms, then runs the login check on
 * the UI thread.
 */
class MineUserInfoThread extends Thread {
        final MineFragment fragment;
        MineUserInfoThread(MineFragment fragment){
          this.fragment=fragment;
        }
        @Override
        public void run() {
            fragment.userId = (String) SpUtils.getValue(fragment.getActivity(), "id", "");
            fragment.token = (String) SpUtils.getValue(fragment.getActivity(), "token", "");
            fragment.userLoaded = true;
            SystemClock.sleep(100);
            fragment.getActivity().runOnUiThread(new MineLoginCheckRunnable(this));
        }
    }
