/*
 * Maps each share button of XieyiActivity's popup to a numeric target passed to shareLink. Clicks
 * on any other view are ignored.
 */
package com.example.abdc.ui.activity;

import android.view.View;

import com.example.shop.R;

class XieyiClickListener implements View.OnClickListener {
    final XieyiActivity activity;
    XieyiClickListener(XieyiActivity activity){this.activity = activity;}
    @Override
    public void onClick(View v) {
        // Each share button passes a fixed number to shareLink. popup_share_weixinfriend passes 3
        // and popup_share_qq passes 1, so the numbers do not follow button order.
        switch (v.getId()) {
            case R.id.popup_share_weixin:
                // The number, not the button, decides the target, so changing a number here
                // changes where that button shares.
                activity.shareLink(0);
                break;
            case R.id.popup_share_weixinfriend:
                activity.shareLink(3);
                break;
            case R.id.popup_share_qq:
                activity.shareLink(1);
                break;
            case R.id.popup_share_qqzone:
                activity.shareLink(2);
                break;
        }
    }
}
