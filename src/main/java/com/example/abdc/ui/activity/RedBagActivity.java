/*
 * Shows a full-screen web view under a translucent status bar, with a back image that closes the
 * activity.
 */
package com.example.abdc.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.shop.R;
import com.example.abdc.util.StatusBarUtils;

public class RedBagActivity extends BaseActivity {

    private ImageView backButton;
    private WebView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_redbag);
        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));
        webView = (WebView) findViewById(R.id.redweb);
        backButton = (ImageView) findViewById(R.id.red_back);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        // The activity itself is the click listener, and onClick dispatches on the clicked view's
        // id.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back image is handled; clicks on any other id fall through the switch
            // without effect.
            case R.id.red_back:
                RedBagActivity.this.finish();
                break;
        }
    }
}
