/*
 * Drives XieyiActivity's progress bar from WebView load progress: at 100 the bar is hidden, and
 * below that it is made visible again if hidden and set to the value, so 45 shows a bar at 45.
 */
package com.example.abdc.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
    final XieyiActivity activity;
    ProgressWebChromeClient(XieyiActivity activity){this.activity = activity;}
    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        if (newProgress == 100) {
            // 网页加载完成
            activity.progressBar.setVisibility(View.GONE);
        } else {
            // 加载中
            if (View.GONE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
