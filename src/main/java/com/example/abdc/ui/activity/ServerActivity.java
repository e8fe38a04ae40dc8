/*
 * Shows a static screen with a toolbar whose back arrow closes it. initListener uses backView,
 * which initView sets, so initView must run first. initData does nothing.
 */
package com.example.abdc.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.util.StatusBarUtils;

/**
 * 联系客服
 */
public class ServerActivity extends BaseActivity {

    private ImageView backView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_server);
        // Makes the status bar translucent and pads the root lin by its height, so the toolbar is
        // not drawn under the bar.
        StatusBarUtils.setStatusBarTranslucent(this, findViewById(R.id.lin));
        backView = (ImageView) findViewById(R.id.toolbar_backimage);
        backView.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("联系客服");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, and onClick dispatches by view id.
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; other ids fall through without effect.
        switch (v.getId()) {
            case R.id.toolbar_backimage:
                finish();
                break;
        }
    }
}
