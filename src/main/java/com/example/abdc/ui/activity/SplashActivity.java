/*
 * Shows the splash layout and hands all timing and navigation to a SplashDelayThread started from
 * initData. The activity sets no listeners.
 */
package com.example.abdc.ui.activity;

import android.os.Bundle;

import com.example.shop.R;

/**
 * 启动页：停留一秒后进入引导页（第一次）或主界面，见 SplashDelayThread
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The thread receives this activity as its only argument.
        new SplashDelayThread(this).start();
    }

    @Override
    protected void initListener() {
    }
}
