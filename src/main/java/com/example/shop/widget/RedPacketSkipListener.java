/*
 * Skip button of the red packet picker: sets the owner's redId to a fixed value and posts the
 * order again.
 */
package com.example.shop.widget;

import android.view.View;

/**
 * 跳过红包的事件监听
 */
class RedPacketSkipListener implements View.OnClickListener {
    final BuyPopupWindow owner;
    RedPacketSkipListener(BuyPopupWindow buypopupwindow) {
        owner = buypopupwindow;
    }

    public void onClick(View view) {
        owner.redId = "99999";
        owner.submitJoin();
    }

}
