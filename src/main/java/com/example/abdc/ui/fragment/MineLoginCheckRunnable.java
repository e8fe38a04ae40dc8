/*
 * Runs on the UI thread after MineUserInfoThread has read the stored credentials. It then either
 * opens LoginActivity or asks MineFragment to load the user's info.
 */
package com.example.abdc.ui.fragment;

import android.content.Intent;

import com.example.abdc.ui.activity.LoginActivity;

class MineLoginCheckRunnable implements Runnable {
            final MineUserInfoThread loader;
            MineLoginCheckRunnable(MineUserInfoThread loader){
                this.loader=loader;
            }
            @Override
            public void run() {
                // userLoaded is false if onStop ran during the thread's 100 ms wait, and then
                // nothing happens. An empty id leads to the login screen instead of a request.
                if (loader.fragment.userLoaded) {
                    if ("".equals(loader.fragment.userId)) {
                        Intent intent = new Intent(loader.fragment.getActivity(), LoginActivity.class);
                        loader.fragment.getActivity().startActivity(intent);
                    } else {
                        loader.fragment.loadUserInfo();
                    }
                }
            }
        }
